/*
 * Sets a caller-chosen boolean preference key to the given value, so the same editor works for any
 * module's intro-viewed flag.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SetModuleIntroViewedEditor(
    private val key: Preferences.Key<Boolean>,
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }

}
