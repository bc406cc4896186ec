/*
 * Activity that shows the food module, themed by a mode read from a DataStore and wrapped in the
 * module intro sheet, starting on the food list destination. When launched with extras for a
 * canteen or a meal, it navigates once after the graph is composed: to that canteen's list, and to
 * a meal's detail when both id and price are given. A missing extra and one equal to -1 are both
 * treated as absent.
 */
package cz.calvalor.pef.smartpef.modules.food.activity

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController

import cz.calvalor.pef.smartpef.architecture.activity.IBaseAuthActivity
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.colors.AppColors
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.food.navigation.FoodDestinations
import cz.calvalor.pef.smartpef.modules.food.navigation.FoodNavGraph
import cz.calvalor.pef.smartpef.modules.food.navigation.FoodNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class NewFoodMainActivity : Hilt_NewFoodMainActivity(), IBaseAuthActivity {

    @Inject
    lateinit var dataStore: DataStoreRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Hilt base class injects fields during super.onCreate, so dataStore is unusable
        // before this call.
        super.onCreate(savedInstanceState)

        setContent {
            // The null initial value gives the first composition a theme argument before the flow
            // emits.
            val theme = dataStore.getThemeMode().collectAsState(initial = null).value
            val colorTheme: AppColors = getColorTheme(theme = theme)

            val mealId = this.getWidgetNavigationMealId()
            val mealPrice = this.getWidgetNavigationMealPrice()
            val canteenId = this.getWidgetNavigationCanteenId()

            AppTheme(colorTheme = colorTheme) {
                ModuleIntroBottomSheet(moduleId = "food") {
                    val navController = rememberNavController()
                    FoodNavGraph(
                        navController = navController,
                        startDestination = FoodDestinations.FoodListDestination
                    )

                    // Keyed on navController, this runs once per controller instance and is not
                    // repeated on recomposition.
                    LaunchedEffect(navController) {
                        // When both canteen and meal extras are present, both blocks run, and the
                        // detail navigation is issued after the list one.
                        if (canteenId != null && canteenId != -1) {
                            val navigationRouter = FoodNavigationRouterImpl(navController)
                            navigationRouter.navigateToFoodListScreen(canteenId = canteenId)
                        }

                        // Detail navigation needs both values; a meal id of 42 without a price
                        // skips it.
                        if (mealId != null && mealPrice != null) {
                            val navigationRouter = FoodNavigationRouterImpl(navController)
                            navigationRouter.navigateToFoodDetailScreen(mealId = mealId, mealPrice = mealPrice, navigatedFromWidget = true)
                        }
                    }
                }
            }
        }
    }

    private fun getWidgetNavigationMealId(): Int? {
        // Because -1 is the default, an extra that really holds -1 cannot be told apart from a
        // missing one.
        val mealId = intent.getIntExtra("food_meal_id", -1)
        return if (mealId == -1) null else mealId
    }

    private fun getWidgetNavigationMealPrice(): Float? {
        val mealPrice = intent.getFloatExtra("food_meal_price", -1F)
        // Exact float comparison holds here because getFloatExtra returns the default unchanged
        // when the key is missing.
        return if (mealPrice == -1F) null else mealPrice
    }

    private fun getWidgetNavigationCanteenId(): Int? {
        val canteenId = intent.getIntExtra("canteen_id", -1)
        return if (canteenId == -1) null else canteenId
    }
}
