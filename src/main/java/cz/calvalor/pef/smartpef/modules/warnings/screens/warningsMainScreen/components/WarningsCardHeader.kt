/*
 * Lays out the header of a warning card as one full-width row: a warning icon inside
 * CircleScaffold, the trigger text stacked over the date text, and a status badge pushed to the
 * far end. The caller passes both texts already formatted along with the seen flag. That flag
 * alone decides the badge's background colour, label and text style, and this composable holds no
 * state of its own.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionMedium
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumWhite
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun WarningsCardHeader(
    seen: Boolean,
    triggeredBy: String,
    date: String
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The icon is always sized D26 and tinted white whatever the seen flag is, so only the
            // badge shows whether the warning was seen.
            CircleScaffold(
                content = {
                    Icon(
                        modifier = Modifier.size(AppDimensions.D26),
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = "",
                        tint = Color.White
                    )
                }
            )

            // Start padding D12 separates the texts from the icon, and both strings are shown
            // exactly as passed in.
            Column(
                modifier = Modifier.padding(start = AppDimensions.D12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(triggeredBy,
                    style = calvalorTypography.captionMedium)
                Text(date,
                    style = calvalorTypography.captionNormalGray
                )
            }

            // Weight 1f makes the spacer take whatever width the icon, texts and badge leave over,
            // which keeps the badge at the row's end. Without it the badge would sit directly
            // after the texts.
            Spacer(Modifier.weight(1f).fillMaxWidth())

            // Elevation D0 keeps the badge flat. The seen flag is tested separately for the
            // background, the string and the style, so all three branches must change together.
            // For example, seen = false gives warnings_announcement_icon_new, warning_new and
            // captionMediumWhite.
            Card(
                backgroundColor = colorResource(
                    if (seen) {
                        R.color.warnings_announcement_icon_seen
                    } else {
                        R.color.warnings_announcement_icon_new
                    }
                ),
                elevation = AppDimensions.D0
            ) {
                Text(
                    stringResource(
                        if (seen) {
                            R.string.warning_seen
                        } else {
                            R.string.warning_new
                        }
                    ),
                    modifier = Modifier.padding(horizontal = AppDimensions.D12, vertical = AppDimensions.D6),
                    style = if (seen) {
                        calvalorTypography.captionMediumGrey
                    } else {
                        calvalorTypography.captionMediumWhite
                    }
                )
            }
        }
    }
}
