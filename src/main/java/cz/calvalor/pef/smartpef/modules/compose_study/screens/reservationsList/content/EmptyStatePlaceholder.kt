/*
 * Renders a placeholder column with an image, a title, centered body text and a clickable text
 * link, all centered horizontally and stacked from the top. The composable keeps no state of its
 * own. It passes the link's click to two caller-supplied callbacks, in a fixed order.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.compose.theme.buttonLabel

/**
 * The two lambdas come from the caller, so the caller decides what happens on a click.
 */
@Composable
fun EmptyStatePlaceholder(
    howToOnClick: () -> Unit,
    setHasNavigatedToHowToScreen: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(horizontal = AppDimensions.d32, vertical = AppDimensions.d12)
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative and
        // skip it.
        Image(
            painter = painterResource(R.drawable.placeholder_study_empty),
            contentDescription = null,
            modifier = Modifier
        )

        // The spacers set fixed gaps: d36 after the image, d8 between the title and the body text,
        // and d16 before the link.
        Spacer(Modifier.height(AppDimensions.d36))

        Text(
            text = stringResource(R.string.study_no_reservation_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle1Medium
        )

        Spacer(Modifier.height(AppDimensions.d8))

        // Only this text sets TextAlign.Center. The column centers each Text as a whole, so
        // wrapped lines of the title would stay start-aligned.
        Text(
            text = stringResource(R.string.study_no_reservation_text),
            color = AppTheme.colors.textNormal,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle2
        )

        Spacer(Modifier.height(AppDimensions.d16))

        // This Text is the only clickable element. The clickable modifier gives the tap target the
        // text's own bounds.
        Text(
            text = stringResource(R.string.study_how_reservation_works),
            modifier = Modifier.clickable {
                // The callbacks run in sequence. If howToOnClick throws,
                // setHasNavigatedToHowToScreen is never called.
                howToOnClick()
                setHasNavigatedToHowToScreen()
            },
            color = AppTheme.colors.textAccentPositive,
            style = AppTheme.typography.buttonLabel
        )
    }
}
