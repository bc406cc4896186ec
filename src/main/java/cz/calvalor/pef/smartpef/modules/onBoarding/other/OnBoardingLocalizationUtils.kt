/*
 * Selects the Czech or English entry from a map keyed "cz" or "en", based on the device's default
 * locale language.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

import java.util.Locale

object OnBoardingLocalizationUtils {

    private const val LOCALIZATION_CZ = "cz"
    private const val LOCALIZATION_EN = "en"


    private const val cz_language = "cs"
    private const val sk_language = "sk"



    fun <T> getLocalizedAttributes(map: HashMap<String, T>):T?{
        val language = Locale.getDefault().language

        // Both Czech ("cs") and Slovak ("sk") devices get the "cz" entry, and any other language,
        // for example "de", gets "en". A missing key yields null.
        return if(language == cz_language || language == sk_language){
            map.get(LOCALIZATION_CZ)
        } else{
            map.get(LOCALIZATION_EN)
        }
        }
    }
