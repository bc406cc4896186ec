/*
 * Reads and sets the app's own locale, using the platform LocaleManager on Android 13 and newer
 * and AppCompatDelegate below that, so on a given device both methods use the same store. The
 * languages list pairs a display string resource with a tag, which is the kind of value
 * changeLanguage applies and getCurrentLanguage returns as joined tags. A Context extension finds
 * the hosting Activity, which changeLanguage needs before it can act.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.language

import android.app.Activity
import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.AndroidViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.settings.data.Language
import cz.calvalor.pef.smartpef.modules.settings.data.LanguageTag
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class LanguageViewModel @Inject constructor(val app: Application) : AndroidViewModel(app) {
    val languages = listOf(
        Language(R.string.settings_czech, LanguageTag.CS.tag),
        Language(R.string.settings_english, LanguageTag.EN.tag),
    )

    fun getCurrentLanguage(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e(
                "Language",
                "ABOVE, ${context.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()}"
            )
            context.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()
        } else {
            Log.e(
                "Language",
                "BELOW, ${AppCompatDelegate.getApplicationLocales().toLanguageTags()}"
            )
            AppCompatDelegate.getApplicationLocales().toLanguageTags()
        }
    }

    fun changeLanguage(context: Context, language: String) {
        // If the context chain holds no Activity, findActivity returns null and the change is
        // skipped without notice; otherwise the locale is set on that Activity's UI thread.
        context.findActivity()?.runOnUiThread {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(language)
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
            }
        }
    }
}

/**
 * Follows each ContextWrapper's baseContext until it reaches an Activity, so a themed wrapper
 * around an Activity yields that Activity, while a chain that ends in a plain Context yields null.
 */
fun Context.findActivity(): Activity? = when(this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
