/*
 * Maps weekday names to the numbers 1 (Monday) through 7 (Sunday) and back. Incoming text is
 * routed by length alone: exactly three characters go to an English abbreviation matcher, anything
 * else to a two-letter prefix matcher that accepts several spellings for some days. Numbers are
 * turned back into localized names from string resources. Unrecognised input gives 0 one way and
 * an empty string the other.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database

import android.content.Context
import cz.calvalor.pef.smartpef.R

/**
 * Each constant's number is kept in the private value, so outside this enum it is reachable only
 * through the conversion functions.
 */
enum class DayUtil(private val value: Int) {

    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7);

    companion object {

        /**
         * Converts the day (String) to day based on enum (Int)
         *     @Mon = MONDAY(1)
         *     @Tue = TUESDAY(2)
         *     @Wed = WEDNESDAY(3)
         *     @Thu = THURSDAY(4)
         *     @Fri = FRIDAY(5)
         *     @Sat = SATURDAY(6)
         *     @Sun = SUNDAY(7)
         */
        fun convertDayToNumber(subjectDay: String): Int {
            // Only length picks the path: "Mon" has three characters and gives 1, while "Monday"
            // has six, goes to the two-letter path, finds no match for "Mo" and gives 0.
            return if (subjectDay.length == 3) {
                ThreeCharsDayNames(subjectDay)
            } else {
                TwoCharsDayNames(subjectDay)
            }
        }

        /**
         * Compares the whole three-character input, case-sensitively, so "mon" or any other miss
         * leaves the default 0.
         */
        private fun ThreeCharsDayNames(day: String): Int {
            var subjectDayNumber = 0

            val subjectDayIdentifier = day.substring(0, 3)

            if ("Mon" ==
                subjectDayIdentifier
            )
                subjectDayNumber = MONDAY.value
            else if ("Tue" ==
                subjectDayIdentifier
            )
                subjectDayNumber = TUESDAY.value
            else if ("Wed" ==
                subjectDayIdentifier
            )
                subjectDayNumber = WEDNESDAY.value
            else if ("Thu" ==
                subjectDayIdentifier
            )
                subjectDayNumber = THURSDAY.value
            else if ("Fri" ==
                subjectDayIdentifier
            )
                subjectDayNumber = FRIDAY.value
            else if ("Sat" ==
                subjectDayIdentifier
            )
                subjectDayNumber = SATURDAY.value
            else if ("Sun" ==
                subjectDayIdentifier
            )
                subjectDayNumber = SUNDAY.value

            return subjectDayNumber
        }

        /**
         * Only the first two characters count, so any longer word with a known prefix resolves,
         * for example one starting "So" gives 6. An empty or one-character input reaches here and
         * makes substring throw StringIndexOutOfBoundsException.
         */
        private fun TwoCharsDayNames(day: String): Int {
            var subjectDayNumber = 0

            val subjectDayIdentifier = day.substring(0, 2)

            // Tuesday, Thursday and Friday each accept two different prefixes that map to the same
            // number; all comparisons are case-sensitive.
            if ("Po" ==
                subjectDayIdentifier
            ) {
                subjectDayNumber = MONDAY.value

            } else if ("Ut" ==
                subjectDayIdentifier || "\u00dat" ==
                subjectDayIdentifier

            ) {
                subjectDayNumber = TUESDAY.value

            } else if ("St" ==
                subjectDayIdentifier

            ) {
                subjectDayNumber = WEDNESDAY.value

            } else if ("\u010ct" ==
                subjectDayIdentifier || "\u0160t" ==
                subjectDayIdentifier

            ) {
                subjectDayNumber = THURSDAY.value

            } else if ("P\u00e1" ==
                subjectDayIdentifier || "Pi" ==
                subjectDayIdentifier

            ) {
                subjectDayNumber = FRIDAY.value

            } else if ("So" ==
                subjectDayIdentifier

            ) {
                subjectDayNumber = SATURDAY.value

            } else if ("Ne" ==
                subjectDayIdentifier

            ) {
                subjectDayNumber = SUNDAY.value

            }
            return subjectDayNumber
        }


        /**
         * Converts the day based on enum (Int) to day (String)
         */
        fun convertNumberToDay(dayNumber: Int, context: Context): String {
            // Looks up the day name for the current resource configuration; 0, 8 or any other
            // number outside 1..7 falls to the empty-string branch instead of throwing.
            val day: String = when (dayNumber) {
                MONDAY.value -> context.resources.getString(R.string.Monday)
                TUESDAY.value -> context.resources.getString(R.string.Tuesday)
                WEDNESDAY.value -> context.resources.getString(R.string.Wednesday)
                THURSDAY.value -> context.resources.getString(R.string.Thursday)
                FRIDAY.value -> context.resources.getString(R.string.Friday)
                SATURDAY.value -> context.resources.getString(R.string.Saturday)
                SUNDAY.value -> context.resources.getString(R.string.Sunday)
                else -> ""
            }
            return day
        }

    }
}
