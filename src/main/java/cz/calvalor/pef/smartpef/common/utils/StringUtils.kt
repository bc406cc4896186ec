package cz.calvalor.pef.smartpef.common.utils

import java.text.Normalizer
import java.util.Locale

object StringUtils {

    /**
     * Lower case without diacritics and surrounding spaces, e.g. " Učebna Q01" gives
     * "ucebna q01", so that searches ignore case and accents.
     */
    @JvmStatic
    fun convertIntoSearchableString(text: String): String =
        Normalizer.normalize(text.trim().lowercase(Locale.getDefault()), Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")

    /**
     * A label broken into lines, one word a line, e.g. "Room Q01" gives "Room\nQ01".
     */
    @JvmStatic
    fun breakTheText(text: String): String =
        text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString("\n")
}
