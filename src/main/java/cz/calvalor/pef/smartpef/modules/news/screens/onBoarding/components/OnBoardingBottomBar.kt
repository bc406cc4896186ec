/*
 * Draws the onboarding bottom bar: a horizontally padded row holding a single button with the
 * upper-cased news_next string as its label. A click goes straight to the caller's onClick
 * callback.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.onBoarding.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * paddingValues is the button's inner content padding, not the row's. The default sets only
 * vertical padding of AppDimensions.D16 and no horizontal padding inside the button.
 */
@Composable
fun OnBoardingBottomBar(
    onClick: () -> Unit,
    paddingValues : PaddingValues = PaddingValues(vertical = AppDimensions.D16)
) {
    // The row adds the outer horizontal margin. With one child, Start and Top place the button at
    // the top-start corner.
    Row(
        modifier = Modifier
            .padding(horizontal = AppDimensions.D16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Kotlin's uppercase() ignores the device locale, so the resource text can stay in normal
        // case.
        CustomButton(
            onClick = onClick,
            contentPadding = paddingValues,
            content = {
                Text(text = stringResource(id = R.string.news_next).uppercase())
            },
        )
    }
}
