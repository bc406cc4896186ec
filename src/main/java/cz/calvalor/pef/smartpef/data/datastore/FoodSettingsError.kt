package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

// Error handler for getFoodSettings: logs the error and emits empty preferences
internal suspend fun FlowCollector<in Preferences>.handleFoodSettingsError(e: Throwable) {
    e.printStackTrace()
    // Subscribers receive one empty value instead of the exception; FOOD_SETTINGS is then absent
    // from it.
    emit(emptyPreferences())
}
