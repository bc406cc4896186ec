/*
 * A reusable composable lambda that draws the forward-arrow drawable tinted with the iconControl
 * color. Its content description is an empty string.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R

val timetableArrowIcon = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_forward_black_24dp),
        contentDescription = "",
        tint = colorResource(id = R.color.iconControl),
    )
}
