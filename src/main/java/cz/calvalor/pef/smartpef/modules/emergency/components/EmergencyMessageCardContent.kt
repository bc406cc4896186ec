/*
 * Lays out one emergency report as a header row, the message text and an optional map button,
 * using the report and the date values the caller has already worked out. The caller owns
 * maxNumberOfLines and hasTextOverflow. This code reads the first to cut the text. It only ever
 * sets the second to true and never back, so resetting or expanding is left to the caller. The
 * same redColor paints the recent-report dot and the map icon.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalDark
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionMedium
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse
import java.util.Calendar

/**
 * Body of an EmergencyMessageCard: sender, date (today/yesterday by name, else day.month.), the
 * new/seen badge, the message cut to maxNumberOfLines and a map button when the report has a
 * location. A cut text sets hasTextOverflow, which lets a tap on the card expand it.
 */
@Composable
fun EmergencyMessageCardContent(
    emergencyReport: EmergencyReportResponse,
    onMapClick: (LatLng) -> Unit,
    isIn24h: Boolean,
    dateName: Int,
    day: Int,
    month: Int,
    calendar: Calendar,
    redColor: Color,
    maxNumberOfLines: MutableState<Int>,
    hasTextOverflow: MutableState<Boolean>
) {
    // Hours and minutes are zero-padded from the calendar, so 9:05 prints "09:05". The date part
    // comes from dateName, day and month, not from this calendar.
    val time = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    // getDateName gives -1 for days other than today and yesterday.
    val date = if (dateName != -1) stringResource(dateName) else "$day.$month."

    Column(modifier = Modifier.padding(AppDimensions.d16)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The red dot is drawn only when isIn24h is true, the same flag that picks the new
            // badge over the seen one.
            if (isIn24h) {
                Canvas(modifier = Modifier.padding(end = AppDimensions.d8).size(AppDimensions.d8), onDraw = EmergencyMessageCardRedCircle(redColor))
            }
            Column(modifier = Modifier.weight(1f)) {
                // A report without a full name falls back to its xlogin.
                Text(text = emergencyReport.fullName ?: emergencyReport.xlogin, style = calvalorTypography.captionMedium)
                Text(text = "$date $time", style = calvalorTypography.captionNormalGray)
            }
            Card(
                shape = RoundedCornerShape(AppDimensions.d8),
                backgroundColor = colorResource(id = R.color.inputBackground),
                elevation = AppDimensions.d0,
                content = if (isIn24h) ComposableSingletonsEmergencyMessageCardKt.newMessageBadge else ComposableSingletonsEmergencyMessageCardKt.seenMessageBadge
            )
        }
        // maxLines follows the caller's state, so raising maxNumberOfLines recomposes the text
        // with more lines. Once a layout is cut with an ellipsis, onTextLayout raises the overflow
        // flag, and the flag stays true after that.
        Text(
            text = emergencyReport.text,
            modifier = Modifier.padding(top = AppDimensions.d12),
            style = calvalorTypography.body2NormalDark,
            maxLines = maxNumberOfLines.value,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { if (it.hasVisualOverflow) hasTextOverflow.value = true }
        )
        // Both coordinates must be present; a report with only one of them gets no map button.
        if (emergencyReport.latitude != null && emergencyReport.longitude != null) {
            IconButton(onClick = EmergencyMessageCardMapClick(onMapClick, emergencyReport)) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_map_marker),
                    contentDescription = stringResource(id = R.string.emergency_show_on_map),
                    tint = redColor
                )
            }
        }
    }
}
