/*
 * Builds the food settings screen from the view model's state flow, showing a tab row and three
 * pager pages (General, Canteens, Allergies) that share one pager state. The system back gesture
 * and the toolbar arrow both run one callback, which tells the router to refresh the food list
 * when the state's refreshFoodList flag is set. Each page receives the same view model, settings
 * object and loading flag, and the error retry calls loadData again.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.CustomTabs
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.facilities.FacilityDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory.FoodCategory
import cz.calvalor.pef.smartpef.modules.food.navigation.IFoodNavigationRouter
import cz.calvalor.pef.smartpef.modules.food.screens.settings.tabsContent.Allergies
import cz.calvalor.pef.smartpef.modules.food.screens.settings.tabsContent.Canteens
import cz.calvalor.pef.smartpef.modules.food.screens.settings.tabsContent.General

@Composable
fun SettingsScreen(
    navigation: IFoodNavigationRouter,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // collectAsState re-runs this composable on each new state value, so reading state.value below
    // always sees the latest emission.
    val state = viewModel.state.collectAsState()
    // Initial page 0 is the first entry of the content list, so the screen opens on General.
    val pagerState = rememberPagerState(0)

    // Chooses the exit at call time. If refreshFoodList is true when leaving, the router is asked
    // to go back with a refresh; otherwise it does a plain back.
    val backNavigationCallBack = {
        if (state.value.refreshFoodList) {
            navigation.navigateBackWithRefresh(true)
        } else navigation.navigateBack()
    }

    // Intercepts the system back press so that it takes the same refresh decision as the toolbar
    // arrow instead of popping without it.
    BackHandler(onBack = backNavigationCallBack)

    BackArrowScreen(
        title = stringResource(id = R.string.food_settings_title),
        disableScroll = true,
        onBackClick = backNavigationCallBack
    ) {
        SettingsContent(
            pagerState,
            state.value.allergens,
            state.value.facilities,
            state.value.tabs,
            viewModel,
            state.value.foodSettingsDatastoreState ?: FoodSettingsDatastoreObject(),
            state.value.isLoading,
            state.value.isError,
            state.value.foodCategories
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun SettingsContent(
    state: PagerState,
    allergens: List<AllergenDto>,
    facilities: List<FacilityDto>,
    tabs: List<NewTabItem>,
    model: SettingsViewModel,
    foodSettingsDatastoreObject: FoodSettingsDatastoreObject,
    isLoading: Boolean,
    isError: Boolean,
    foodCategories: List<FoodCategory>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = AppDimensions.D16,
                    top = 0.dp,
                    end = AppDimensions.D16,
                    bottom = AppDimensions.D12
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CustomTabs(
                tabs = tabs,
                pagerState = state
            )
        }
        // The content lambdas are matched to pager pages by list index, so their order must follow
        // the order of the tabs list given to CustomTabs above; reordering only one of them would
        // put a tab title over the wrong page.
        TabsContent(
            pagerState = state,
            content = listOf(
                { General(model, foodSettingsDatastoreObject, isLoading, foodCategories)  },
                { Canteens(facilities, model, foodSettingsDatastoreObject, isLoading) },
                { Allergies(allergens, model, foodSettingsDatastoreObject, isLoading) }
            ),
            isError = isError,
            reloadListDataIfErrorOnClick = { model.loadData() }
        )
    }
}
