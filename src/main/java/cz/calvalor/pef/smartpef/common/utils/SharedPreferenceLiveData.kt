/*
 * Wraps one SharedPreferences key as LiveData. The value is re-read each time the first observer
 * becomes active. While observers are active, a change listener re-reads it whenever that key
 * changes. The read lambda sets the type and the default, and the boolean and long extensions
 * supply getBoolean or getLong with a fixed default.
 */
package cz.calvalor.pef.smartpef.common.utils

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * One preference as LiveData: observers get its value and every later change of the key.
 */
class SharedPreferenceLiveData<T>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val read: (SharedPreferences, String) -> T
) : LiveData<T>() {

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * listener created inline could be collected.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
        if (changedKey == key) {
            value = read(preferences, key)
        }
    }

    override fun onActive() {
        super.onActive()
        // Reading before registering gives new observers the current value, even if the key
        // changed while nobody observed.
        value = read(sharedPreferences, key)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

fun SharedPreferences.booleanLiveData(key: String, defValue: Boolean): SharedPreferenceLiveData<Boolean> =
    SharedPreferenceLiveData(this, key) { preferences, preferenceKey -> preferences.getBoolean(preferenceKey, defValue) }

fun SharedPreferences.longLiveData(key: String, defValue: Long): SharedPreferenceLiveData<Long> =
    SharedPreferenceLiveData(this, key) { preferences, preferenceKey -> preferences.getLong(preferenceKey, defValue) }
