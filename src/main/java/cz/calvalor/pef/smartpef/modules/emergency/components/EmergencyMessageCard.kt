/*
 * Renders one emergency report as a clickable card that expands and collapses its text, with
 * ripple feedback swapped for NoRippleTheme through composition locals. The report's creation time
 * is split into day and month in the device's default time zone. Those values, the report and both
 * remembered state holders go to EmergencyMessageCardContent. A click changes the line limit only
 * while the overflow flag is true or the card is already expanded.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.google.android.gms.maps.model.LatLng

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

@Suppress("DEPRECATION_ERROR")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EmergencyMessageCard(
    modifier: Modifier = Modifier,
    onMapClick: (LatLng) -> Unit = {},
    @StringRes dateName: Int,
    emergencyReport: EmergencyReportResponse,
    isIn24h: Boolean = false,
) {
    val redColor = colorResource(id = R.color.state_indicator_text_color)
    // Remembered so the limit survives recomposition; 4 means collapsed and Int.MAX_VALUE means
    // expanded.
    val maxNumberOfLines = remember { mutableStateOf(4) }
    val hasTextOverflow = remember { mutableStateOf(false) }
    // Not remembered, so it is rebuilt on every recomposition; Date() reads created as epoch
    // milliseconds.
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    calendar.time = Date(emergencyReport.created)
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    // Calendar.MONTH is zero-based, so January gives 0 and shows as 1.
    val month = calendar.get(Calendar.MONTH) + 1

    CompositionLocalProvider(LocalUseFallbackRippleImplementation provides true, LocalRippleTheme provides NoRippleTheme) {
        Card(
            onClick = {
                // Toggles between the collapsed and the full text, only when the text is long enough
                if (hasTextOverflow.value || maxNumberOfLines.value > 4) {
                    // 4 becomes Int.MAX_VALUE and any other value returns to 4, so a click from
                    // the expanded state always collapses it.
                    maxNumberOfLines.value = when (maxNumberOfLines.value) {
                        4 -> Int.MAX_VALUE
                        else -> 4
                    }
                }
            },
            modifier = modifier,
            shape = RoundedCornerShape(AppDimensions.d16),
            backgroundColor = colorResource(id = R.color.cardBackground),
            elevation = AppDimensions.d0
        ) {
            // The arguments are positional, so their order must match the content's parameter
            // order.
            EmergencyMessageCardContent(
                emergencyReport,
                onMapClick,
                isIn24h,
                dateName,
                day,
                month,
                calendar,
                redColor,
                maxNumberOfLines,
                hasTextOverflow
            )
        }
    }
}

@Preview
@Composable
fun EmergencyMessageCardPreview() {
    // Sample report with a fixed epoch-millisecond timestamp, so the preview shows a stable day
    // and month.
    EmergencyMessageCard(
        dateName = R.string.common_today,
        emergencyReport = EmergencyReportResponse(
            1,
            "text",
            "fullName",
            "xlogin",
            null,
            null,
            1584458242023,
        )
    )
}
