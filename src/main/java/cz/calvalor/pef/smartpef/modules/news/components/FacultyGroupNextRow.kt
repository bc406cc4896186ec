/*
 * Draws a full-width bottom bar for paged screens: a centered counter text, an optional outlined
 * back button on the left and an action button on the right. The caller supplies the counter text,
 * the action label and both click handlers. The bar keeps no state, so whether the back button
 * appears depends only on isFirstPage.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.components.buttons.BasicButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The passed modifier affects only the outer card, which is always stretched to full width.
 */
@Composable
fun BottomNextRow(
    modifier: Modifier = Modifier,
    count: String,
    isFirstPage: Boolean = false,
    onBackClick: () -> Unit = {},
    buttonText: String,
    onClick: () -> Unit,
    buttonEnabled: Boolean = true,
) {
    Card(
        shape = RectangleShape,
        backgroundColor = colorResource(R.color.prefferences_next_row_background),
        elevation = AppDimensions.D4,
        modifier = modifier.fillMaxWidth()
    ) {
        // The Box stacks the counter and the button row on top of each other, so the counter stays
        // centered whichever buttons are shown.
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = count,
                color = colorResource(id = R.color.textAlt),
                style = calvalorTypography.subtitle2Medium,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(AppDimensions.D4)
                    .fillMaxWidth()
            )
            // The buttons share the box with the centered page counter
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // When isFirstPage is true the back button is left out, so onBackClick can never
                // fire; that is why it defaults to a no-op.
                if (!isFirstPage) {
                    BasicButton(
                        text = stringResource(id = R.string.bottom_row_back_button),
                        outlined = true,
                        onClick = onBackClick)
                }
                // The weighted spacer takes all leftover width and pushes the action button to the
                // right edge, even without a back button.
                Spacer(modifier = Modifier.weight(1f))
                BasicButton(
                    text = buttonText,
                    buttonEnabled = buttonEnabled,
                    onClick = onClick)
            }
        }
    }
}

@Preview
@Composable
fun NextButtonPreview() {
    // isFirstPage keeps its default of false, so the preview shows both buttons.
    BottomNextRow (
        count = "1/2",
        buttonText = "Next",
        onClick = {}
    )
}
