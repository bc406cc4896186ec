/*
 * Contract for keeping food data on the device: allergens, weekly menus keyed by an Int id, and
 * favorite food ids, each read as a Flow and written by a suspend setter.
 */
package cz.calvalor.pef.smartpef.modules.food.communication.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import cz.calvalor.pef.smartpef.modules.food.data.remote.WeeklyMenu
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto
import kotlinx.coroutines.flow.Flow

interface IFoodLocalRepository {

    /**
     * The Flow's element is nullable, so collectors must handle null as well as a list.
     */
    suspend fun getFoodAllergens(): Flow<List<AllergenDto>?>
    suspend fun setFoodAllergens(value: List<AllergenDto>)

    suspend fun getWeeklyMenuByCanteen(): Flow<Map<Int, WeeklyMenu>?>
    suspend fun setWeeklyMenuByCanteen(value: Map<Int, WeeklyMenu>)

    suspend fun getFavoriteFoods(): Flow<List<Int>?>
    suspend fun setFavoriteFoods(value: List<Int>)

    object PreferencesKeys {
        val FOOD_SETTINGS = stringPreferencesKey("food_settings")
        val FOOD_FAVORITE = stringPreferencesKey("food_favorite")
        val FOOD_WEEKLY_MENU = stringPreferencesKey("food_weekly_menu")
        val FOOD_ALLERGENS = stringPreferencesKey("food_allergens")
    }
}
