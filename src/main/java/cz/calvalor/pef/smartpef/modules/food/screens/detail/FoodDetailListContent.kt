/*
 * Shows the food detail screen as a lazy list with a single entry, a FoodDetailContent built from
 * the current FoodDetailUiState. The two rating callbacks send the user's rating for the stored
 * foodId to the view model, or delete it.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * The scroll state, price, image height and foodId are fixed when the object is built, while
 * uiState is read again on each composition.
 */
class FoodDetailListContent(
    private val listState: LazyListState,
    private val mealPrice: Float,
    private val imageHeight: Dp,

    private val uiState: State<FoodDetailUiState>,
    private val viewModel: FoodDetailViewModel,

    private val foodId: Long
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The given listState is passed in, so code outside this class can read or drive the
        // scroll position.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.backgroundDefault),
            state = listState,
            contentPadding = PaddingValues(AppDimensions.d0)
        ) {

            // The whole detail is one item, so it scrolls as a single block and is never split
            // into lazily loaded rows.
            item {
                FoodDetailContent(
                    state = uiState.value,
                    meal = uiState.value.meal!!,
                    mealPrice = mealPrice,
                    sendMealRating = { viewModel.sendUserRating(foodId, it) },
                    deleteMealRating = { viewModel.deleteUserRating(foodId) },
                    imageHeight = imageHeight
                )
            }
        }
    }
}
