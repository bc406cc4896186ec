/*
 * Picks between paired Czech and English texts by the device's default language: "cs" and "sk" get
 * the Czech text, and every other language gets the English one. One method returns the choice and
 * the other writes it into a TextView, passing a null text along unchanged.
 */
package cz.calvalor.pef.smartpef.modules.study.utils

import android.widget.TextView
import java.util.Locale

class StudyUtils {
    companion object{
        private const val cz_language = "cs"
        private const val sk_language = "sk"

        fun setLanguageTextWithView(textView: TextView, czechText: String?, englishText: String?){
            if (Locale.getDefault().language == cz_language || Locale.getDefault().language == sk_language){
                textView.text = czechText
            } else {
                textView.text = englishText
            }
        }

        fun getLanguageText(czechText: String?, englishText: String?): String? {
            return if (Locale.getDefault().language == cz_language || Locale.getDefault().language == sk_language){
                czechText
            } else {
                englishText
            }
        }
    }
}
