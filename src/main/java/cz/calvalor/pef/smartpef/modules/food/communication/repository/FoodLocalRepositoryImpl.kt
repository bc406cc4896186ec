/*
 * Caches food data (weekly menus keyed by an Int, allergens and favourite food ids) as Gson JSON
 * strings in the app's shared preferences DataStore. Each setter serializes its whole value and
 * overwrites one key. Each getter maps the DataStore data flow back through Gson, so it re-emits
 * whenever any key in that store changes. A missing key or a failed read comes out as null.
 */
package cz.calvalor.pef.smartpef.modules.food.communication.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.dataStore
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository.PreferencesKeys
import cz.calvalor.pef.smartpef.modules.food.data.remote.WeeklyMenu
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class FoodLocalRepositoryImpl(
    private val context: Context
): IFoodLocalRepository {

    private val gson: Gson = Gson()

    override suspend fun setWeeklyMenuByCanteen(value: Map<Int, WeeklyMenu>) {
        // edit applies the write atomically and replaces the previous JSON for this key entirely,
        // so no entries are merged with older ones.
        context.dataStore.edit { preferences ->
            val json = gson.toJson(value)
            preferences[PreferencesKeys.FOOD_WEEKLY_MENU] = json
        }
    }

    override suspend fun getWeeklyMenuByCanteen(): Flow<Map<Int, WeeklyMenu>?> {
        return context.dataStore.data
            .catch { e ->
                e.printStackTrace()
                // A read failure is logged and turned into empty preferences, so the key is absent
                // and the map step yields null instead of ending the flow with an error.
                emit(emptyPreferences())
            }
            .map { preferences ->
                val json = preferences[PreferencesKeys.FOOD_WEEKLY_MENU]
                // Gson returns null for null JSON. The anonymous TypeToken keeps the generic type,
                // so a map key written as "3" is read back as the Int 3.
                gson.fromJson<Map<Int, WeeklyMenu>>(json, object : TypeToken<Map<Int, WeeklyMenu>>() {}.type)
            }
    }

    override suspend fun setFoodAllergens(value: List<AllergenDto>) {
        context.dataStore.edit { preferences ->
            val json = gson.toJson(value)
            preferences[PreferencesKeys.FOOD_ALLERGENS] = json
        }
    }

    override suspend fun getFoodAllergens(): Flow<List<AllergenDto>?> {
        return context.dataStore.data
            .catch { e ->
                e.printStackTrace()
                emit(emptyPreferences())
            }
            .map { preferences ->
                val json = preferences[PreferencesKeys.FOOD_ALLERGENS]
                // This read uses the same null and error handling as the weekly menu read.
                gson.fromJson<List<AllergenDto>>(json, object : TypeToken<List<AllergenDto>>() {}.type)
            }
    }

    override suspend fun setFavoriteFoods(value: List<Int>) {
        context.dataStore.edit { preferences ->
            val json = gson.toJson(value)
            preferences[PreferencesKeys.FOOD_FAVORITE] = json
        }
    }

    override suspend fun getFavoriteFoods(): Flow<List<Int>?> {
        return context.dataStore.data
            .catch { e ->
                e.printStackTrace()
                emit(emptyPreferences())
            }
            .map { preferences ->
                val json = preferences[PreferencesKeys.FOOD_FAVORITE]
                // Favourites are stored only as a JSON array of food ids.
                gson.fromJson<List<Int>>(json, object : TypeToken<List<Int>>() {}.type)
            }
    }
}
