/*
 * Shows the canteen menus as a tabbed pager, one page per canteen tab, driven by the state flow of
 * FoodListViewModel. FoodListScreen collects that state and picks a loading, error or tab view. It
 * also routes back presses and can trigger a refresh once when it enters composition. FoodListTabs
 * opens the pager on the requested canteen and gives each page that canteen's WeeklyMenu.
 * FoodListContent joins this week's and next week's days into one lazy list with sticky day
 * headers and filtered meals. Each meal is drawn by FoodListItem, which navigates to the detail
 * screen with the meal id and the price for the selected person type.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FilterAlt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.Tabs
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.colors.BaseLightColors
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuItem
import cz.calvalor.pef.smartpef.modules.food.data.remote.WeeklyMenu
import cz.calvalor.pef.smartpef.modules.food.navigation.IFoodNavigationRouter
import cz.calvalor.pef.smartpef.modules.food.screens.components.DotDivider
import cz.calvalor.pef.smartpef.modules.food.screens.list.components.FoodListPlaceholder
import cz.calvalor.pef.smartpef.modules.food.utils.FoodPriceUtils

/**
 * Entry screen for the food module. A navigationCanteenId of -1 makes back go to the previous
 * entry; any other value sends back to the start destination instead. The same id selects the
 * first pager tab.
 */
@Composable
fun FoodListScreen(
    navigation: IFoodNavigationRouter,
    navigationCanteenId: Int,
    viewModel: FoodListViewModel = hiltViewModel()
) {
    val uiState = viewModel.state.collectAsState()

    // Keyed on Unit, so this runs once per entry into composition, not on every recomposition.
    // Only the presence of the "refresh_screen" key in the current entry's saved state is checked,
    // never its value. The key is not removed here, so it stays present for later entries into
    // composition.
    LaunchedEffect(Unit) {
        if (
            navigation.navigationController.currentBackStackEntry?.savedStateHandle
                ?.contains("refresh_screen") == true
        ) {
            viewModel.refreshData()
        }
    }

    // Repeats the onBackClick logic of the toolbar below, so the system back gesture and the arrow
    // behave the same. Both branches must be changed together.
    BackHandler {
        if (navigationCanteenId != -1) {
            navigation.navigateToStart()
        } else {
            navigation.navigateBack()
        }
    }

    BackArrowScreen(
        title = stringResource(R.string.food_module_title),
        disableScroll = true,
        onBackClick = {
            if (navigationCanteenId != -1) {
                navigation.navigateToStart()
            } else {
                navigation.navigateBack()
            }
        },
        actions = {
            IconButton(
                onClick = { navigation.navigateToSettingScreen() }
            ) {
                Icon(
                    imageVector = Icons.Outlined.FilterAlt,
                    contentDescription = stringResource(id = R.string.customize_options),
                    tint = AppTheme.colors.iconDefault
                )
            }
        }
    ) {
        Column {
            // isLoading is checked before isError, so a state that has both flags set shows the
            // loading placeholder.
            when {
                uiState.value.isLoading -> LoadingPlaceholder()
                uiState.value.isError -> ErrorPlaceholder()
                else -> FoodListTabs(
                    state = uiState.value,
                    viewModel = viewModel,
                    navigation = navigation,
                    canteenId = navigationCanteenId
                )
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun FoodListTabs(
    state: FoodListUiState,
    viewModel: FoodListViewModel,
    navigation: IFoodNavigationRouter,
    canteenId: Int
) {
    // indexOfFirst returns -1 when no tab matches, for example when canteenId is -1. With tab
    // canteen ids [3, 7] and canteenId 7 the pager opens on page 1. With canteenId 5 it falls back
    // to page 0.
    val indexWithId = state.tabs.indexOfFirst { tab -> tab.canteenId == canteenId }
    // The initial page is only used when the pager state is first remembered. Later changes to
    // canteenId or to the tab list do not move the pager.
    val pagerState = rememberPagerState(initialPage = if (indexWithId < 0) 0 else indexWithId)
    Tabs(
        tabs = state.tabs,
        pagerState = pagerState
    )

    // One content lambda is built per tab, in tab order, so page i shows the menu of
    // state.tabs[i]. A canteen with no entry in weeklyMenuByCanteen passes null and gets the empty
    // placeholder.
    TabsContent(
        pagerState = pagerState,
        content = state.tabs.map { tab ->
            {
                // A null price from the item is sent to the detail screen as 0f, because the
                // navigation call takes a non-null Float.
                FoodListContent(
                    state = state,
                    viewModel = viewModel,
                    navigateToFoodDetail = { foodId, price -> navigation.navigateToFoodDetailScreen(foodId, price ?: 0f) },
                    weeklyMenu = state.weeklyMenuByCanteen[tab.canteenId]
                )
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FoodListContent(
    state: FoodListUiState,
    viewModel: FoodListViewModel,
    navigateToFoodDetail: (Int, Float?) -> Unit,
    weeklyMenu: WeeklyMenu?
) {
    // currentWeek is non-null here but its menuDays may be null, while nextWeek itself may be
    // null. The placeholder is shown when there is no menu at all, or when neither week has a day
    // list.
    if (weeklyMenu == null || (weeklyMenu.currentWeek.menuDays == null && weeklyMenu.nextWeek?.menuDays == null)) {
        return FoodListPlaceholder(
            text = stringResource(R.string.intro_dashboard_no_food_today),
            imageRes = R.drawable.food_empty_canteen
        )
    }

    // Current-week days always come first. For example, 5 current days plus 5 next-week days give
    // 10 entries. Current null with next 5 gives 5. Current 5 with next null gives 5.
    val menuDays = if (weeklyMenu.currentWeek.menuDays != null) {
        weeklyMenu.currentWeek.menuDays + (weeklyMenu.nextWeek?.menuDays ?: emptyList())
    } else {
        weeklyMenu.nextWeek?.menuDays ?: emptyList()
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(AppDimensions.d16)
    ) {
        // Each day adds a spacer, a sticky day header, and then either exactly one placeholder
        // item or one item per remaining meal. The meals of each day are filtered through the view
        // model while the list content is built.
        menuDays.forEach { day ->
            val menuItems = viewModel.filterMealsList(day.menuItems)
            item { Spacer(Modifier.height(AppDimensions.d16)) }
            stickyHeader {
                FoodListDay(day = day)
            }

            when {
                // Order matters here. A closed facility wins over everything else. Next, the
                // unfiltered list separates a day with no meals from a day whose meals were all
                // filtered out. For example, 4 meals all removed by the filter give
                // allMealsFilteredPlaceholder, not the no-meals one.
                !day.isFacilityOpen -> item(content = closedCanteenPlaceholder)
                day.menuItems.isEmpty() -> item(content = noMealsTodayPlaceholder)
                menuItems.isEmpty() -> item(content = allMealsFilteredPlaceholder)
                else -> items(
                    items = menuItems
                ) { menuItem ->
                    FoodListItem(
                        selectedPersonTypeId = state.selectedPersonTypeId,
                        menuItem = menuItem,
                        navigateToFoodDetail = navigateToFoodDetail,
                        favoriteFoods = state.favoriteFoods
                    )
                }
            }
        }
    }
}

/**
 * One tappable meal card. useSmallerPadding switches the vertical outer padding from d8 to d4.
 * isSemiVisible draws the card at 0.9 alpha. The favourite and rating markers appear only when
 * their conditions below hold.
 */
@Composable
fun FoodListItem(
    menuItem: MenuItem,
    navigateToFoodDetail: (Int, Float?) -> Unit,
    selectedPersonTypeId: Int,
    favoriteFoods: List<Int>,
    useSmallerPadding: Boolean = false,
    isSemiVisible: Boolean = false
) {
    // Read during composition because getPriceString needs a Context to format the price text.
    val context = LocalContext.current
    val shape = RoundedCornerShape(AppDimensions.d16)
    val colors = CardDefaults.cardColors(
        containerColor = colorResource(R.color.cardBackground)
    )
    val elevation = CardDefaults.cardElevation(
        defaultElevation = AppDimensions.d0
    )

    // The clip uses the same corner radius as the card shape, so the alpha and the content stay
    // inside the rounded outline.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(vertical = if (useSmallerPadding) AppDimensions.d4 else AppDimensions.d8)
        .clip(RoundedCornerShape(AppDimensions.d16))
        .alpha(if (isSemiVisible) 0.9f else 1f)
        .then(
            if (isSemiVisible) Modifier.drawWithContent { drawContent() }
            else Modifier
        )

    // The price is resolved for selectedPersonTypeId at click time and may be null. The list path
    // turns null into 0f before navigating.
    Card(
        onClick = {
            navigateToFoodDetail(
                menuItem.meal.id,
                FoodPriceUtils.getPriceByPersonType(menuItem.price, selectedPersonTypeId)
            )
        },
        shape = shape,
        colors = colors,
        elevation = elevation,
        modifier = cardModifier
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = AppDimensions.d12, vertical = AppDimensions.d16)
            ) {
                CircleScaffold {
                    FoodListItemIcon(menuItem)()
                }
                // weight(1f) lets the text column take all the width left between the icon circle
                // and the trailing arrow.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .padding(start = AppDimensions.d16),
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.d4),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Falls back to an empty name when no localized attributes are found for the
                    // meal.
                    Text(
                        text = LocalizationUtils.getLocalizedAttributes(
                            menuItem.meal.localizedAttributes
                        )?.name ?: "",
                        style = appTypography.subtitle2Medium.copy(color = AppTheme.colors.textPrimary)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = FoodPriceUtils.getPriceString(
                                menuItem.price,
                                selectedPersonTypeId,
                                context
                            ),
                            style = appTypography.body2.copy(color = AppTheme.colors.textNormal)
                        )
                        // The heart appears only when the meal id is in favoriteFoods. contains is
                        // a linear scan of that list for each card.
                        if (favoriteFoods.contains(menuItem.meal.id)) {
                            DotDivider()
                            Icon(
                                imageVector = Icons.Default.Favorite,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(AppDimensions.d14),
                                tint = AppTheme.colors.iconDefault
                            )
                        }
                        // Skipped when there are no ratings, so an average is never shown for zero
                        // votes.
                        if (menuItem.rating.ratingCount > 0) {
                            DotDivider()
                            androidx.compose.material3.Icon(
                                painter = painterResource(id = R.drawable.ic_star),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = AppDimensions.d4)
                                    .size(AppDimensions.d14),
                                tint = BaseLightColors.star_rating
                            )
                            // Built as "average (count word)". For example, average 4.5 with 3
                            // ratings gives "4.5 (3 " plus the plural form that
                            // food_rating_plurals picks for 3, then ")".
                            Text(
                                text = menuItem.rating.average.toString() + " (" + menuItem.rating.ratingCount + " " +
                                        pluralStringResource(
                                            id = R.plurals.food_rating_plurals,
                                            count = menuItem.rating.ratingCount
                                        ) + ")",
                                style = appTypography.body2.copy(color = AppTheme.colors.textNormal)
                            )
                        }
                    }
                }
                // Trailing arrow with no content description. The whole card is the click target,
                // so the arrow has no handler of its own.
                androidx.compose.material3.Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(AppDimensions.d4)
                        .size(AppDimensions.d16),
                    tint = AppTheme.colors.iconDefault
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Red)
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                colorResource(R.color.cardBackground).copy(alpha = 0.3f),
                                colorResource(R.color.cardBackground).copy(alpha = 0.7f)
                            ),
                            startY = 0f,
                            endY = Float.POSITIVE_INFINITY
                        )
                    )
            )
        }
    }
}
