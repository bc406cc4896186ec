/*
 * Maps a preferences flow to a flow of the THEME_COLOR string by wrapping each downstream
 * collector in ThemeModeCollector; every collect call collects the upstream flow again.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeFlow(
    private val flow: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(ThemeModeCollector(collector))
    }

}
