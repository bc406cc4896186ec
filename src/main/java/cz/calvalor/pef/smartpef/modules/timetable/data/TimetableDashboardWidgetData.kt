/*
 * Holds a title, subtitle, drawable resource id and click callback as one immutable value.
 */
package cz.calvalor.pef.smartpef.modules.timetable.data

import androidx.annotation.DrawableRes

data class TimetableDashboardWidgetData(
    val title: String,
    val subtitle: String,
    @DrawableRes
    val image: Int,
    val onClick: () -> Unit,
)
