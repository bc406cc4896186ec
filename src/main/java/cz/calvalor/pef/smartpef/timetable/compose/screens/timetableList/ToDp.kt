package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList

import android.content.res.Resources

/**
 * A width in pixels, as onGloballyPositioned measures it, in whole dp of this device.
 */
fun Int.getToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
