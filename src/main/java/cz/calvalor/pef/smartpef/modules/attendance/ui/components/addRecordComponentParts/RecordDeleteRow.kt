/*
 * Draws a full-width "Delete" row styled as the bottom edge of a card, and on tap passes the
 * record's UUID to a caller-supplied soft-delete callback.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

import java.util.UUID

/**
 * Holds no state and shows no confirmation: one tap calls `softDeleteRecord` at once, and what
 * deletion means is left entirely to the callback.
 */
@Composable
fun RecordDeleteRow(
    attendanceRecord: MappedWorkRecordItem,
    softDeleteRecord: (uuid: UUID) -> Unit
) {
    // Only the bottom corners are rounded, so the row closes off a card above it. `clip` comes
    // before `background` and `clickable`, so both the fill and the bounded ripple stay inside the
    // rounded shape. Padding is applied last, so the whole padded area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = AppDimensions.D0,
                    topEnd = AppDimensions.D0,
                    bottomStart = AppDimensions.D12,
                    bottomEnd = AppDimensions.D12,
                )
            )
            .background(AppTheme.colors.backgroundCard)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true),
                onClick = {
                    softDeleteRecord(attendanceRecord.uuid)
                }
            )
            .padding(AppDimensions.D16),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The destructive accent colour marks this as a removing action rather than an ordinary
        // input row.
        Text(
            text = stringResource(R.string.common_delete),
            color = AppTheme.colors.iconAccentDestructive,
            style = AppTheme.typography.body2Medium
        )
    }
}
