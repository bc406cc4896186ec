/*
 * Draws the bottom bar of a study screen as a full-width, flat-cornered, elevated card holding one
 * row. The row has a back button on the left, a centred progress count with an optional hint below
 * it, and a forward button on the right. The caller supplies the texts, the enabled flag and both
 * click callbacks. The composable holds no state of its own.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium

/**
 * Only count, buttonText and onClick are required. With the defaults the back button is shown, its
 * click does nothing, the hint line is empty and the forward button is enabled.
 */
@Composable
fun StudyBottomNextRow(
    modifier: Modifier = Modifier,
    count: String,
    bottomText: String = "",
    isFirstPage: Boolean = false,
    onBackClick: () -> Unit = {},
    buttonText: String,
    onClick: () -> Unit,
    buttonEnabled: Boolean = true
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.backgroundDefault,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = AppDimensions.d4
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.d4),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // On the first page the back button is dropped, so onBackClick is never wired to
            // anything.
            if (!isFirstPage) {
                StudyBasicButton(
                    text = stringResource(R.string.bottom_row_back_button),
                    back = true,
                    onclick = onBackClick
                )
            } else {
                // Takes the back button's place so the middle column stays put
                Spacer(modifier = Modifier.width(125.dp))
            }
            Spacer(modifier = Modifier.width(AppDimensions.d8))
            // The weight of 1f gives this column whatever width is left after the left slot, both
            // spacers and the right box. The count and hint therefore stay centred between the two
            // buttons and shrink instead of pushing them off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A single line keeps a count such as "1/2" from wrapping.
                Text(
                    text = count,
                    color = colorResource(id = R.color.textAlt),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.subtitle2Medium
                )
                // The hint may wrap to two lines. With the empty default it adds only an empty
                // text line.
                Text(
                    text = bottomText,
                    color = colorResource(id = R.color.textAlt),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = AppTheme.typography.body2
                )
            }
            Spacer(modifier = Modifier.width(AppDimensions.d8))
            // The 110 dp minimum gives short labels a fixed slot, while a longer label can make
            // the box grow and take width from the middle column.
            Box(
                modifier = Modifier.widthIn(min = 110.dp),
                contentAlignment = Alignment.TopStart
            ) {
                StudyBasicButton(
                    text = buttonText,
                    onclick = onClick,
                    buttonEnabled = buttonEnabled
                )
            }
        }
    }
}

/**
 * The preview leaves isFirstPage false, so it shows the back button together with the count "1/2".
 */
@Preview
@Composable
fun NextButtonPreview(){
    StudyBottomNextRow(
        count = "1/2",
        bottomText = "Select your faculty",
        buttonText = "Next",
        onClick = {}
    )
}
