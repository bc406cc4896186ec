package cz.calvalor.pef.smartpef.common.utils

class HtmlTextUtils{
    companion object{
        // Matches web addresses with an optional scheme and "www." prefix
        private val regex = Regex("(https?://)?(www\\.)?[-a-zA-Z0-9@:%._+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}(/([-a-zA-Z0-9@:%._?+~#=]*))*")

        /**
         * Returns matches in text order, duplicates included, or an empty list when none match.
         */
        fun getHyperLinks(text: String): List<String>{
            return regex.findAll(text).map { it.value }.toList()
        }
    }
}
