package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

// Standalone collector replacing the anonymous object in getStudyShowPromo map lambda
internal class StudyShowPromoMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key defaults to true, so the promo shows until false is stored.
        collector.emit(value[DataStoreRepository.PreferencesKeys.STUDY_SHOW_PROMO] ?: true)
    }
}
