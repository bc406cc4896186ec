/*
 * Maps a Preferences stream to the study promo flag through StudyShowPromoMapCollector, which
 * defaults to true when the flag was never stored.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Standalone flow replacing the anonymous object Flow<Boolean> in getStudyShowPromo
internal class StudyShowPromoFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(StudyShowPromoMapCollector(collector))
    }
}
