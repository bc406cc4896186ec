/*
 * Renders a dashboard card of canteen menus from a FoodListViewModel. The public entry point
 * collects the view model's state and shows a loading view, a height-bounded error view, or the
 * content. The content ties a horizontal pager to the state's tabs and builds one list of menu
 * days for the canteen of the pager's current page. It then lists up to four meals of that list's
 * first day. Each tap handler defined here starts NewFoodMainActivity, passing either the current
 * page's canteen id under "canteen_id" or a meal's id and price.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.food

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.ErrorScreenState
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.modules.food.activity.NewFoodMainActivity
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuDay
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListItem
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListTabItems
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListUiState
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListViewModel
import cz.calvalor.pef.smartpef.modules.food.screens.list.components.FoodListPlaceholder

/**
 * Dashboard widget with the food menu.
 * It has a horizontal pager: each page is a canteen tab.
 * Below that the first menu items of the first menu day.
 */
@Composable
public fun DashboardFoodWidget(viewModel: FoodListViewModel) {
    // collectAsState turns the view model's state stream into Compose state, so each new emission
    // recomposes this widget and the content below it.
    val state by viewModel.state.collectAsState()

    // Loading is checked first, so when both flags are set only the loading view is drawn.
    if (state.isLoading) {
        LoadingScreen()
        return
    } else if (state.isError) {
        ErrorScreenState(
            // The placeholder scrolls, so inside the scrolling dashboard its height must be bounded.
            modifier = Modifier.heightIn(max = AppDimensions.d300),
            title = stringResource(R.string.common_error_try_again),
            errorImage = painterResource(id = R.drawable.food_empty_canteen),
        )
        return
    }

    // Reached only when neither flag is set. The view model is passed along because the content
    // asks it to filter the first day's meals.
    DashboardFoodWidgetContent(
        state = state,
        model = viewModel,
    )
}

@Composable
private fun DashboardFoodWidgetContent(state: FoodListUiState, model: FoodListViewModel) {
    // The context is read here, during composition, because the click lambdas below run outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The pager reads the page count through this lambda, so the number of pages follows the
    // current size of the tabs list.
    val dayPagerState = rememberPagerState(pageCount = { state.tabs.size })
    // When currentPage is not below the tab count, for example page 2 with only two tabs, the
    // first tab is used instead.
    val tabCanteenIndex =
        if (dayPagerState.currentPage < state.tabs.size) dayPagerState.currentPage else 0
    // A canteen id with no entry in the map gives null, which leads to an empty menuDays list
    // below.
    val canteenMenu =
        state.weeklyMenuByCanteen[state.tabs[tabCanteenIndex].canteenId]

    // Days of the current week followed by the days of the next week
    val menuDays = canteenMenu?.run {
        // Fills a new mutable list so the next week's days can be appended to it. A null day list
        // is treated as empty.
        val newCurrentWeekDays =
            mutableListOf<MenuDay>().apply { addAll(currentWeek.menuDays ?: emptyList()) }

        // With 5 current-week days and 5 next-week days the result has 10 days, current week
        // first. A null next week adds nothing.
        nextWeek?.let { newCurrentWeekDays.addAll(it.menuDays ?: emptyList()) }

        return@run newCurrentWeekDays
    } ?: emptyList()

    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Head lines
        Row(
            modifier = Modifier
                .padding(
                    horizontal = AppDimensions.d16,
                    vertical = AppDimensions.d8
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.intro_dashboard_food_title),
                style = AppTheme.typography.subtitle1Medium,
            )
            // The weighted spacer takes up the remaining row width, which pushes the link to the
            // right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The canteen id is read from dayPagerState.currentPage when the link is tapped, not
            // from tabCanteenIndex.
            ClickableText(
                text = AnnotatedString(stringResource(id = R.string.common_all)),
                style = AppTheme.typography.body2Medium,
                onClick = {
                    val intent = Intent(context, NewFoodMainActivity::class.java)
                    intent.putExtra(
                        "canteen_id",
                        state.tabs[dayPagerState.currentPage].canteenId,
                    )
                    context.startActivity(intent)
                })
        }

        // Canteen pager
        HorizontalPager(
            state = dayPagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimensions.d0, vertical = AppDimensions.d8),
            contentPadding = PaddingValues(start = AppDimensions.d16, end = AppDimensions.d16),
            pageSpacing = AppDimensions.d10,
        ) { pagePosition ->

            Card(modifier = Modifier.fillMaxSize().clickable {
                // The whole card is clickable, and the canteen id it sends comes from currentPage
                // at tap time, not from pagePosition.
                val intent = Intent(context, NewFoodMainActivity::class.java)
                intent.putExtra(
                    "canteen_id",
                    state.tabs[dayPagerState.currentPage].canteenId,
                )
                context.startActivity(intent)
            }) {
                // Every page receives the same menuDays, built from the current page's canteen,
                // together with its own pagePosition.
                DashboardFoodPagerItem(
                    state = state,
                    pagePosition = pagePosition,
                    menuDays = menuDays,
                )
            }
        }

        // Menu items of the first day
        Column(
            modifier = Modifier
                .padding(
                    horizontal = AppDimensions.d16,
                    vertical = AppDimensions.d4
                )
                .fillMaxSize(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if(menuDays.size > 0){
                // Only the first day of the combined list is used. This is the first current-week
                // day whenever that week has any days.
                val selectedItem = menuDays[0]

                // The meals drawn below and their count checks use the result of the view model's
                // filterMealsList, not the raw menuItems.
                val sortedMeals = model.filterMealsList(selectedItem.menuItems)

                // At most four meals are drawn. With 6 filtered meals, indices 0 to 3 are drawn
                // and the one at index 3 is semi-visible because more than four exist. With 3
                // meals, only indices 0 to 2 are drawn and none is semi-visible.
                for (i in 0..3) {
                    if (sortedMeals.size > i) {
                        // Tapping a meal opens the activity with the meal's id and price instead
                        // of a canteen id.
                        FoodListItem(
                            menuItem = sortedMeals[i],
                            navigateToFoodDetail = { id, price ->
                                val intent = Intent(context, NewFoodMainActivity::class.java)
                                intent.putExtra("food_meal_id", id)
                                intent.putExtra("food_meal_price", price)
                                context.startActivity(intent)
                            },
                            selectedPersonTypeId = state.selectedPersonTypeId,
                            favoriteFoods = state.favoriteFoods,
                            isSemiVisible = i == 3 && (sortedMeals.size > 4)
                        )
                    }
                }

                // A closed facility and an empty menu show the same text and image. The closed
                // check comes first, so a closed day that has meals shows the placeholder below
                // the meals already listed.
                if (!selectedItem.isFacilityOpen) {
                    FoodListPlaceholder(
                        text = stringResource(id = R.string.intro_dashboard_food_secondText),
                        imageRes = R.drawable.out_of_hours
                    )
                } else if (selectedItem.menuItems.isEmpty()) {
                    FoodListPlaceholder(
                        text = stringResource(id = R.string.intro_dashboard_food_secondText),
                        imageRes = R.drawable.out_of_hours
                    )
                }
            }
        }

        // Counts the first day's unfiltered menuItems. For example, 5 items show this link
        // regardless of how many meals remain after filtering.
        if (menuDays.isNotEmpty() && menuDays[0].menuItems.size > 4) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Opens the same canteen view as the header link, using the page that is current
                // at tap time.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.food_view_whole_menu)),
                    style = AppTheme.typography.body2Medium,
                    onClick = {
                        val intent = Intent(context, NewFoodMainActivity::class.java)
                        intent.putExtra(
                            "canteen_id",
                            state.tabs[dayPagerState.currentPage].canteenId,
                        )
                        context.startActivity(intent)
                    })
            }
        }
    }
}
