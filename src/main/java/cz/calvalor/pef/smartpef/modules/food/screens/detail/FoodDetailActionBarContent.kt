/*
 * Bundles the callbacks and observed state that the food detail top bar needs, so the screen can
 * draw it by calling an instance like a function. Back navigation depends on whether the screen
 * was opened from a widget. The add-photo click shows the bottom sheet inside the given coroutine
 * scope, because show() suspends. The favorite click passes the stored food id to the view model.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import androidx.compose.foundation.background
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cz.calvalor.pef.smartpef.modules.food.navigation.IFoodNavigationRouter
import cz.calvalor.pef.smartpef.modules.food.screens.detail.components.FoodDetailActionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FoodDetailActionBarContent(
    private val navigatedFromWidget: Boolean,
    private val navigation: IFoodNavigationRouter,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val viewModel: FoodDetailViewModel,
    private val foodId: Long,
    private val uiState: State<FoodDetailUiState>,
    private val scrolledPastThreshold: State<Boolean>,
    private val topBarBackgroundColor: State<Color>
) {
    @Composable
    operator fun invoke() {
        // Each State is read via .value here, during composition, so changes to the UI state, the
        // scroll threshold or the bar color recompose the bar.
        FoodDetailActionBar(
            onBackClick = {
                if (navigatedFromWidget) {
                    navigation.navigateToStart()
                } else {
                    navigation.navigateBackWithRefresh(true)
                }
            },
            onAddPhotoClick = { coroutineScope.launch { bottomSheetState.show() } },
            onFavoriteClick = { viewModel.toggleFavoriteFood(foodId) },
            isFavorite = uiState.value.isMealFavorite,
            applyBackgroundIconColor = scrolledPastThreshold.value,
            modifier = Modifier.background(topBarBackgroundColor.value)
        )
    }
}
