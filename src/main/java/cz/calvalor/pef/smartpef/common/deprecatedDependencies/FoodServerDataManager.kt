package cz.calvalor.pef.smartpef.common.deprecatedDependencies

import android.content.Context
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import java.util.Calendar

object FoodServerDataManager {

    /**
     * A date string of the device language's format with its day name before it, e.g.
     * "Monday 2024-03-11".
     */
    fun getDateWithDayName(context: Context, date: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = DateAndTimeUtils.convertStringIntoDateObject(date)
        val dayName = DateAndTimeUtils.getDayOfTheWeekText(
            context,
            DateAndTimeUtils.convertDayOfWeekIntoNumber(calendar.get(Calendar.DAY_OF_WEEK))
        )
        return "$dayName $date"
    }

    /**
     * An hour or minute with two digits, e.g. 9 gives "09".
     */
    fun fixTimeFormatBefore(value: Int): String = if (value < 10) "0$value" else value.toString()
}
