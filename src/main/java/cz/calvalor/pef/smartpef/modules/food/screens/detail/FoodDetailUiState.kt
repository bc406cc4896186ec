/*
 * Holds one immutable snapshot of the food detail screen. It covers the loading, error and login
 * flags, the meal with its allergens, ratings, images and favourite flag, and what the snackbar
 * shows.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import android.graphics.Bitmap

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.food.data.remote.Meal
import cz.calvalor.pef.smartpef.modules.food.data.remote.MealRatingCount
import cz.calvalor.pef.smartpef.modules.food.data.remote.MealRatingDetail
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto

/**
 * By default no meal is set and nothing is loading. The list content dereferences meal, so meal
 * must be filled before that list is composed.
 */
data class FoodDetailUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isLoggedIn: Boolean = false,

    val meal: Meal? = null,
    val allergens: List<AllergenDto> = listOf(),
    val mealRating: MealRatingCount? = null,
    val mealUserRating: MealRatingDetail? = null,

    val mealImages: List<Bitmap> = listOf(),
    val isMealFavorite: Boolean = false,

    val showSnackbar: Boolean = false,
    val snackBarIcon: Int = R.drawable.ic_checked_checkbox,
    val snackBarMessage: String = ""
)
