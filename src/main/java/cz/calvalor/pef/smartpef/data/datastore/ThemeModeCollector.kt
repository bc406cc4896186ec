/*
 * Adapts a nullable-string collector to accept Preferences, forwarding only the THEME_COLOR value,
 * which is null whenever that key is unset.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[DataStoreRepository.PreferencesKeys.THEME_COLOR])
    }

}
