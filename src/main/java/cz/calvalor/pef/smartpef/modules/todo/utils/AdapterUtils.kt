/*
 * Formats yesterday's date as text whose pattern depends on the default locale's language.
 */
package cz.calvalor.pef.smartpef.modules.todo.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AdapterUtils {
    companion object {
        fun getYesterdayDate():String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            val yesterday: Date = calendar.getTime()
            // Czech and Slovak get the day-first dotted pattern and every other language the
            // year-first dashed one.
            return if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk") SimpleDateFormat("dd. MM. yyyy", Locale.getDefault()).format(yesterday)
            else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesterday)
        }
    }
}
