/*
 * Keeps a Material 3 date picker to today onward by comparing the picker's UTC epoch millis
 * against today's date placed at UTC midnight.
 */
package cz.calvalor.pef.smartpef.common.objects

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
object TodayOrFutureSelectableDates : SelectableDates {
    /**
     * Set once, when the object is first initialized.
     */
    private val today = LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis >= today
    override fun isSelectableYear(year: Int): Boolean = year >= LocalDate.now().year
}
