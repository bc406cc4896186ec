/*
 * Turns a stream of Preferences into decoded FoodSettingsDatastoreObject values. Each collect
 * attaches a FoodSettingsMapCollector, which parses with the repository's gson instance and
 * forwards the results downstream.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences

import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Standalone flow replacing the anonymous object Flow<FoodSettingsDatastoreObject> in getFoodSettings
internal class FoodSettingsFlow(
    private val flow: Flow<Preferences>,
    private val repository: DataStoreRepositoryImpl
) : Flow<FoodSettingsDatastoreObject> {
    override suspend fun collect(collector: FlowCollector<FoodSettingsDatastoreObject>) {
        // Every collection re-collects the upstream flow with a new mapping collector, so
        // subscribers share no collector.
        flow.collect(FoodSettingsMapCollector(collector, repository))
    }
}
