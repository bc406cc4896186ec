/*
 * Decodes the food settings JSON stored in each Preferences snapshot and forwards the object
 * downstream, skipping snapshots that yield no object.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences

import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject

import kotlinx.coroutines.flow.FlowCollector

// Standalone collector replacing the anonymous object in getFoodSettings map lambda
internal class FoodSettingsMapCollector(
    private val collector: FlowCollector<FoodSettingsDatastoreObject>,
    private val repository: DataStoreRepositoryImpl
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // This is null when the key has never been written.
        val foodSettingsJson = value[DataStoreRepository.PreferencesKeys.FOOD_SETTINGS]
        // Gson returns null for a null string, so a missing key returns here without emitting;
        // unlike the other mappings, no default is supplied.
        val foodSettings = repository.gson.fromJson(foodSettingsJson, FoodSettingsDatastoreObject::class.java) ?: return
        collector.emit(foodSettings)
    }
}
