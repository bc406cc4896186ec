/*
 * Renders one vacation request as a clickable card. The top row pairs a fixed title and the
 * formatted submission date on the left with the state chip and an optional supervisor line on the
 * right. A divider follows, then the contract name with its id and a trailing arrow. Tapping
 * anywhere on the card calls onClick. The only state kept across recompositions is the remembered
 * interaction source for the ripple.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.VacationStateChip

@Composable
fun VacationRowComponent(vacation: MappedVacationItem, onClick: () -> Unit) {
    // The timestamp is formatted on every recomposition by the shared date utility, so the date
    // format is changed there, not here.
    val submissionDate = KotlinDateAndTimeUtils.formatVacationDateTime(vacation.submissionDate)

    // Modifier order matters here. Clip comes before background so the card colour follows the
    // rounded corners. Clickable comes before padding, so the whole card including its padding is
    // the touch target and the ripple stays inside the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard)
            .clickable(
                indication = rememberRipple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
            .padding(AppDimensions.d16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title block and the status column to opposite edges of the card.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.attendance_vacation_request),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body2Medium
                    )

                    Spacer(modifier = Modifier.height(AppDimensions.d4))

                    Text(
                        text = submissionDate,
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.caption
                    )
                }
            }

            // End alignment keeps the chip and the supervisor line flush with the right edge, even
            // when they differ in width.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                VacationStateChip(vacation.vacationState)
                // A supervisorName of exactly "-" means no supervisor, and the whole line is
                // skipped. The spacer sits inside the condition so no empty gap is left under the
                // chip.
                if(vacation.supervisorName != "-") {
                    Spacer(
                        modifier = Modifier
                            .height(AppDimensions.d8)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon is marked decorative because the supervisor name beside it
                        // carries the meaning. Padding is applied inside the 16dp size, so the
                        // glyph is drawn 12dp wide with 4dp before the text.
                        Icon(
                            painter = painterResource(R.drawable.ic_person),
                            contentDescription = null,
                            modifier = Modifier
                                .size(AppDimensions.d16)
                                .padding(end = AppDimensions.d4),
                            tint = AppTheme.colors.textNormal
                        )
                        Text(
                            text = vacation.supervisorName,
                            color = AppTheme.colors.textNormal,
                            style = AppTheme.typography.caption
                        )
                    }
                }
            }
        }

        // Padding comes before height, so 16dp is added above and below and the line itself is 1dp
        // tall. The divider therefore takes 33dp of vertical space in total.
        Divider(
            color = AppTheme.colors.borderSubtle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d16)
                .height(AppDimensions.d1)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The contract name is followed by its id in parentheses; a name "X" with id 42 shows
            // as "X (42)".
            val contractFullname = "${vacation.contractFullName} (${vacation.contractId})"
            // The text is capped at 80% of the row width so the arrow always has room. Long names
            // wrap to at most two lines and then end in an ellipsis.
            Text(
                text = contractFullname,
                modifier = Modifier.fillMaxWidth(0.8F),
                color = AppTheme.colors.textNormal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.subtitle2
            )

            // The 4dp padding sits inside the 24dp size, so the arrow glyph is drawn in a 16dp box
            // and matches the supervisor icon's footprint.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimensions.d24)
                    .padding(AppDimensions.d4),
                tint = AppTheme.colors.textNormal
            )
        }

    }
}
