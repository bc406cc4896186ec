package cz.calvalor.pef.smartpef.compose.dashboard.data.modules

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one Preferences DataStore, read and written through DataStoreRepositoryImpl.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
