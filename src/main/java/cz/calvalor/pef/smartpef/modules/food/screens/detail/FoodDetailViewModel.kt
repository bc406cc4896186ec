/*
 * Loads one meal's detail, photos, aggregate rating, the user's own rating and favourite flag into
 * a single StateFlow, and handles rating, photo upload and favourite changes for it. Every change
 * goes through `_state.update` with `copy`, so each field is set independently and collectors see
 * each step. Network results come first; when the meal or aggregate rating call fails, the weekly
 * menu cached by canteen is searched instead. The init block loads allergens and the login flag,
 * while the meal itself loads only after the screen calls `fetchFoodData` with an id.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.bitmapToMultipartBodyPart
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository
import cz.calvalor.pef.smartpef.modules.food.data.remote.MealRatingCount
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuItem
import cz.calvalor.pef.smartpef.modules.food.data.remote.RatingDto
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FoodDetailViewModel @Inject constructor(
    private val app: Application,
    private val foodRepository: IFoodRepository,
    private val foodLocalRepository: IFoodLocalRepository,
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(FoodDetailUiState())

    val state: StateFlow<FoodDetailUiState> = _state.asStateFlow()

    init {
        fetchAllergens()

        // Login is inferred from whether a refresh token is stored, read once at construction and
        // not re-checked later.
        _state.update { it.copy(isLoggedIn = SharedPreferencesManager.doesRefreshTokenExist(app)) }
    }

    private fun showSnackbarWithMessage(
        message: String,
        icon: Int = R.drawable.ic_checked_checkbox
    ) {
        // Message and icon are written before `showSnackbar` turns true, so the snackbar never
        // appears with the previous message or icon.
        _state.update { it.copy(snackBarMessage = message) }
        _state.update { it.copy(snackBarIcon = icon) }
        _state.update { it.copy(showSnackbar = true) }
    }

    /**
     * If the network call fails and the cached allergen flow's current value is null, allergens
     * keep their default from `FoodDetailUiState`.
     */
    private fun fetchAllergens() = viewModelScope.launch {
        val result = foodRepository.getAllergens()

        when (result) {
            is CommunicationResult.Success -> {
                _state.update { it.copy(allergens = result.data) }
            }

            else -> {
                foodLocalRepository.getFoodAllergens().first()?.let { allergens ->
                    _state.update { it.copy(allergens = allergens) }
                }
            }
        }
    }

    /**
     * Each image loads in its own coroutine, so bitmaps are appended in arrival order, not in
     * `imageIds` order. A failed request adds nothing and shows no error.
     */
    private fun fetchFoodImage(mealId: Int, imageId: Int) = viewModelScope.launch {
        val result = foodRepository.getMealImageById(mealId, imageId)

        if (result is CommunicationResult.Success) {
            // `use` closes the response body once the stream has been decoded.
            val bitmap = result.data.use { BitmapFactory.decodeStream(it.byteStream()) }

            _state.update { it.copy(mealImages = it.mealImages + bitmap) }
        }
    }

    /**
     * Searches every canteen's cached menu, current week then next week, and returns the first
     * item whose meal id equals `foodId` as an Int. If there is no cache or no match, it returns
     * null.
     */
    private suspend fun getCachedMeal(foodId: Long): MenuItem? {
        val weeklyWeatherMenu = foodLocalRepository.getWeeklyMenuByCanteen().first() ?: return null

        // Next week's days are only taken into account when the current week has days
        val menuItems = weeklyWeatherMenu.values
            .flatMap { it.currentWeek.menuDays?.plus(it.nextWeek?.menuDays.orEmpty()).orEmpty() }
            .flatMap { it.menuItems }

        // When several canteens serve the same meal, the first in the map's iteration order wins.
        menuItems.forEach { menuItem ->
            if (menuItem.meal.id == foodId.toInt()) {
                return menuItem
            }
        }

        return null
    }

    /**
     * The image fetches started here are not awaited, so `fetchFoodData` can clear `isLoading`
     * before the photos arrive.
     */
    private suspend fun fetchFoodDetail(foodId: Long) {
        val result = foodRepository.getMeal(foodId.toInt())

        when (result) {
            is CommunicationResult.Success -> {
                _state.update { it.copy(meal = result.data) }

                result.data.imageIds.forEach { imageId ->
                    fetchFoodImage(result.data.id, imageId.toInt())
                }
            }

            is CommunicationResult.Error,
            is CommunicationResult.Exception,
            -> {
                // The cached fallback supplies only the meal, so no images are fetched in this
                // branch.
                val meal = getCachedMeal(foodId)

                if (meal != null) {
                    _state.update { it.copy(meal = meal.meal) }
                } else {
                    _state.update { it.copy(isError = true) }
                }
            }
        }
    }

    /**
     * On failure, a cached meal's rating is turned into a `MealRatingCount` passed by position as
     * count, meal id and average. With no cached meal, `isError` is set.
     */
    private suspend fun fetchFoodRating(foodId: Long) {
        val result = foodRepository.getMealRating(foodId.toInt())

        when (result) {
            is CommunicationResult.Success -> {
                _state.update { it.copy(mealRating = result.data) }
            }

            else -> {
                val meal = getCachedMeal(foodId)

                if (meal != null) {
                    _state.update {
                        it.copy(
                            mealRating = MealRatingCount(
                                meal.rating.ratingCount, meal.meal.id, meal.rating.average
                            )
                        )
                    }
                } else {
                    _state.update { it.copy(isError = true) }
                }
            }
        }
    }

    /**
     * Any non-success result is ignored, so a previous `mealUserRating` stays in place, for
     * example when no user is logged in.
     */
    private suspend fun fetchUserFoodRating(foodId: Long) {
        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        val result = foodRepository.getUserMealRating(
            accessTokenAuthHeader,
            foodId.toInt()
        )

        when (result) {
            is CommunicationResult.Success -> {
                _state.update { it.copy(mealUserRating = result.data) }
            }

            else -> {
            }
        }
    }

    /**
     * Favourites are stored as Int meal ids, so `foodId` is narrowed to Int before the lookup.
     */
    private suspend fun fetchFavoriteFood(foodId: Long) {
        val favoriteFoods = foodLocalRepository.getFavoriteFoods().first().orEmpty()

        _state.update { it.copy(isMealFavorite = favoriteFoods.contains(foodId.toInt())) }
    }

    /**
     * Detail, aggregate rating, user rating and favourite flag load in parallel, and `isLoading`
     * is cleared only after all four finish.
     */
    fun fetchFoodData(foodId: Long) = viewModelScope.launch {
        _state.update { it.copy(isLoading = true) }

        awaitAll(
            async { fetchFoodDetail(foodId) },
            async { fetchFoodRating(foodId) },
            async { fetchUserFoodRating(foodId) },
            async { fetchFavoriteFood(foodId) }
        )

        _state.update { it.copy(isLoading = false) }
    }

    fun sendUserRating(foodId: Long, rating: Int) = viewModelScope.launch {
        // Optimistic update: an existing rating shows the new value at once. A null rating stays
        // null, because no rating object exists to copy.
        _state.update { it.copy(mealUserRating = it.mealUserRating?.copy(rating = rating)) }

        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        // A rating already in state means the user rated before, so it is updated; otherwise a new
        // one is sent. Example: the user had 3 and taps 5; the screen shows 5 immediately and
        // `updateMealRating` is called. If the call fails, the 5 stays visible and an error
        // snackbar appears.
        val result = when (_state.value.mealUserRating != null) {
            true -> foodRepository.updateMealRating(
                auth = accessTokenAuthHeader,
                mealId = foodId.toInt(),
                rating = RatingDto(rating = rating)
            )

            false -> foodRepository.sendMealRating(
                auth = accessTokenAuthHeader,
                mealId = foodId.toInt(),
                rating = RatingDto(rating = rating)
            )
        }

        when (result) {
            is CommunicationResult.Success -> {
                // The server's copy replaces the optimistic value.
                _state.update { it.copy(mealUserRating = result.data) }
            }

            else -> {
                val message = app.getString(R.string.common_error_try_again)

                showSnackbarWithMessage(message, R.drawable.ic_error_filled)
            }
        }

        // The aggregate rating is always re-read, even after a failure. If that fetch fails and no
        // cached menu has the meal, isError is set.
        fetchFoodRating(foodId)
    }

    fun deleteUserRating(foodId: Long) = viewModelScope.launch {
        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        val result = foodRepository.deleteMealRating(accessTokenAuthHeader, foodId.toInt())

        when {
            // An Error result with code 204 counts as a successful delete, the same as Success,
            // and clears the user's rating.
            result is CommunicationResult.Success
                    || (result is CommunicationResult.Error && result.error.code == 204) ->
                _state.update { it.copy(mealUserRating = null) }

            else -> {
                val message = app.getString(R.string.common_error_try_again)

                showSnackbarWithMessage(message, R.drawable.ic_error_filled)
            }
        }

        // The aggregate is re-read so the count and average reflect the removal, whether or not
        // the delete succeeded.
        fetchFoodRating(foodId)
    }

    fun addImage(image: Bitmap?) = viewModelScope.launch {
        // A null bitmap, such as a cancelled capture, does nothing.
        image ?: return@launch

        // The bitmap is turned into a multipart part named "file" with `cacheDir` passed in for
        // the conversion.
        val cacheDir = getApplication<Application>().cacheDir

        val bitmapImage = bitmapToMultipartBodyPart(
            bitmap = image,
            name = "file",
            fileName = "file.jpg",
            cacheDir = cacheDir
        )

        // If no meal is loaded yet, the upload is sent with meal id 0.
        val result = foodRepository.addImage(state.value.meal?.id ?: 0, bitmapImage)

        if (result is CommunicationResult.Success) {
            // On success, the local bitmap is appended instead of re-fetching the image list from
            // the server.
            _state.update { it.copy(mealImages = it.mealImages + image) }

            _state.update { it.copy(snackBarIcon = R.drawable.ic_check) }

            _state.update {
                it.copy(
                    snackBarMessage = app.getString(
                        R.string.common_photo_upload_message_complete
                    )
                )
            }
        } else {
            _state.update { it.copy(snackBarIcon = R.drawable.ic_error_filled) }

            _state.update {
                it.copy(
                    snackBarMessage = app.getString(
                        R.string.common_photo_upload_message_failed
                    )
                )
            }
        }

        // Shown only after the icon and message are set, in both the success and failure branches.
        changeSnackbarState(true)
    }

    /**
     * Reads the stored list, then removes or appends the id and writes it back. Example: [3, 7]
     * with id 7 becomes [3]; with id 9 it becomes [3, 7, 9].
     */
    fun toggleFavoriteFood(foodId: Long) = viewModelScope.launch {
        val favoriteFoods = foodLocalRepository.getFavoriteFoods().first().orEmpty()

        val updatedFavoriteFoods = when (favoriteFoods.contains(foodId.toInt())) {
            true -> favoriteFoods.filter { it.toInt() != foodId.toInt() }
            false -> favoriteFoods + foodId.toInt()
        }

        foodLocalRepository.setFavoriteFoods(updatedFavoriteFoods)

        // The flag is re-read from the store instead of flipped locally, so it matches the list
        // just saved.
        fetchFavoriteFood(foodId)
    }

    /**
     * Also called from the UI with false to hide the snackbar once it has been displayed.
     */
    fun changeSnackbarState(state: Boolean) {
        _state.update { it.copy(showSnackbar = state) }
    }
}
