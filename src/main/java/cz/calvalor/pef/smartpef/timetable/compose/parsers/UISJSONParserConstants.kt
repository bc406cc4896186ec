/*
 * Holds the week-parity labels in Czech, Slovak and English, plus the two date patterns used for
 * parsing.
 */
package cz.calvalor.pef.smartpef.timetable.compose.parsers

object UISJSONParserConstants {

    const val ODD_WEEK_CZ = "Lichý týden"
    const val EVEN_WEEK_CZ = "Sudý týden"
    const val ODD_WEEK_SK = "Nepárny týždeň"
    const val EVEN_WEEK_SK = "Párny týždeň"
    const val ODD_WEEK_EN = "Odd week"
    const val EVEN_WEEK_EN = "Even week"

    /**
     * Day-first pattern with dots as separators.
     */
    const val DATE_FORMAT_BACKEND = "dd.MM.yyyy"
    /**
     * Compact pattern with no separators, eight digits long.
     */
    const val DATE_FORMAT_BLOCK_LESSON = "yyyyMMdd"
}
