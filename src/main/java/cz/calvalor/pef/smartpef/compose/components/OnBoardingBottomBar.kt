/*
 * Places one button in a row that is inset from the left and right edges. The caller supplies the
 * click action, and the label comes from a string resource. The caller also sets the padding
 * inside the button and whether it is drawn outlined.
 */
package cz.calvalor.pef.smartpef.compose.components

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
 * The paddingValues argument goes to the button as its content padding, not around the row, and by
 * default it adds only vertical space.
 */
@Composable
fun OnBoardingBottomButton(
    onClick: () -> Unit,
    buttonText: Int = R.string.news_next,
    paddingValues: PaddingValues = PaddingValues(vertical = AppDimensions.d16),
    isOutlined: Boolean = false
) {
    // The row holds a single child, and Start arrangement keeps that button against the leading
    // edge.
    Row(
        modifier = Modifier.padding(horizontal = AppDimensions.d16),
        horizontalArrangement  = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CustomButton(
            onClick = onClick,
            content = {
                Text(text = stringResource(buttonText))
            },
            isOutlined = isOutlined,
            contentPadding = paddingValues
        )
    }
}
