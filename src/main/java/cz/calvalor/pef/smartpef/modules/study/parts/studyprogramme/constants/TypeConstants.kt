/*
 * Keys that tell each programme tab fragment which programme type it shows.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.constants

object TypeConstants {
    const val OTHER_TYPE = "other_type"
    const val DAILY_TYPE = "daily_type"
    const val WEEKLY_TYPE = "weekly_type"
}
