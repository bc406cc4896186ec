package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import kotlinx.coroutines.flow.FlowCollector

// Error handler for getStudyShowPromo: logs the error and emits empty preferences
internal suspend fun FlowCollector<in Preferences>.handleStudyShowPromoError(e: Throwable) {
    e.printStackTrace()
    // Empty preferences lack STUDY_SHOW_PROMO, so once mapped, subscribers see true rather than
    // the exception.
    emit(emptyPreferences())
}
