package cz.calvalor.pef.smartpef.common.utils

import java.util.Locale

object LanguageUtils {

    /**
     * The language key of push message texts: "cz" on Czech or Slovak devices, "en" otherwise.
     */
    fun getDeviceLanguageForFirebase(): String {
        val language = Locale.getDefault().language
        return if (language == "cs" || language == "sk") "cz" else "en"
    }
}
