/*
 * Maps calendar months to entries carrying a display-label string resource and a two-digit month
 * number such as "03". The companion turns the system clock or a dashed date string into an entry,
 * and also gives the current year.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.local

import cz.calvalor.pef.smartpef.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month

enum class MonthsEnum(val label: Int, val monthOfYear: String) {
    JANUARY(R.string.january, "01"),
    FEBRUARY(R.string.february, "02"),
    MARCH(R.string.march, "03"),
    APRIL(R.string.april, "04"),
    MAY(R.string.may, "05"),
    JUNE(R.string.june, "06"),
    JULY(R.string.july, "07"),
    AUGUST(R.string.august, "08"),
    SEPTEMBER(R.string.september, "09"),
    OCTOBER(R.string.october, "10"),
    NOVEMBER(R.string.november, "11"),
    DECEMBER(R.string.december, "12");

    companion object {
        /**
         * Reads the month from the clock in the default time zone. The when covers all twelve
         * java.time months, so it needs no else branch.
         */
        fun getCurrentMonth(): MonthsEnum {
            return when (LocalDateTime.now().month) {
                Month.JANUARY -> JANUARY
                Month.FEBRUARY -> FEBRUARY
                Month.MARCH -> MARCH
                Month.APRIL -> APRIL
                Month.MAY -> MAY
                Month.JUNE -> JUNE
                Month.JULY -> JULY
                Month.AUGUST -> AUGUST
                Month.SEPTEMBER -> SEPTEMBER
                Month.OCTOBER -> OCTOBER
                Month.NOVEMBER -> NOVEMBER
                Month.DECEMBER -> DECEMBER
            }
        }

        fun getCurrentYear(): Int {
            // Reads the clock separately from getCurrentMonth, so a caller that uses both reads
            // the time twice.
            return LocalDateTime.now().year
        }

        /**
         * Expects the ISO yyyy-MM-dd form, so a string whose middle part is 03 yields MARCH.
         * LocalDate.parse throws DateTimeParseException for any other format, including strings
         * with a time part.
         */
        fun getMonthFromDateWithDashes(date: String): MonthsEnum {
            return when (LocalDate.parse(date).month) {
                Month.JANUARY -> JANUARY
                Month.FEBRUARY -> FEBRUARY
                Month.MARCH -> MARCH
                Month.APRIL -> APRIL
                Month.MAY -> MAY
                Month.JUNE -> JUNE
                Month.JULY -> JULY
                Month.AUGUST -> AUGUST
                Month.SEPTEMBER -> SEPTEMBER
                Month.OCTOBER -> OCTOBER
                Month.NOVEMBER -> NOVEMBER
                Month.DECEMBER -> DECEMBER
            }
        }
    }
}
