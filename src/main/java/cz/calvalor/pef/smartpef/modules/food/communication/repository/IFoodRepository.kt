/*
 * Repository contract over the food endpoints, with one method per FoodApi call taking the same
 * arguments. Each returns a CommunicationResult whose payload is the unwrapped content: plain
 * lists in place of ResponseList, and bare objects in place of ResponseContent inside a Retrofit
 * Response. Auth strings are passed in by the caller rather than held by the repository.
 */
package cz.calvalor.pef.smartpef.modules.food.communication.repository

import com.google.gson.JsonObject
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.food.data.remote.Meal
import cz.calvalor.pef.smartpef.modules.food.data.remote.MealRatingCount
import cz.calvalor.pef.smartpef.modules.food.data.remote.MealRatingDetail
import cz.calvalor.pef.smartpef.modules.food.data.remote.RatingDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.WeeklyMenu
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.facilities.FacilityDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory.FoodCategory
import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface IFoodRepository : IBaseRemoteRepository {

    suspend fun getFacilities(): CommunicationResult<List<FacilityDto>>

    suspend fun getAllergens(): CommunicationResult<List<AllergenDto>>

    suspend fun getMeal(mealId: Int): CommunicationResult<Meal>

    /**
     * The ResponseBody is handed through unread, leaving the caller to decode the image.
     */
    suspend fun getMealImageById(mealId: Int, imageId: Int): CommunicationResult<ResponseBody>

    /**
     * The detail is nullable here and in the send and update results, so a successful result may
     * still hold no rating, and callers must check for null.
     */
    suspend fun getUserMealRating(auth: String, mealId: Int): CommunicationResult<MealRatingDetail?>

    suspend fun getMealRating(mealId: Int): CommunicationResult<MealRatingCount>

    suspend fun getCategories(): CommunicationResult<List<FoodCategory>>

    suspend fun getWeeklyMenuForFacility(canteenId: Int): CommunicationResult<WeeklyMenu>

    suspend fun sendMealRating(
        auth: String,
        mealId: Int,
        rating: RatingDto
    ): CommunicationResult<MealRatingDetail?>

    suspend fun updateMealRating(
        auth: String,
        mealId: Int,
        rating: RatingDto
    ): CommunicationResult<MealRatingDetail?>

    suspend fun deleteMealRating(
        auth: String,
        mealId: Int
    ): CommunicationResult<Unit>

    /**
     * The upload result stays an untyped JsonObject, so callers read its fields by name.
     */
    suspend fun addImage(
        mealId: Int,
        image: MultipartBody.Part
    ): CommunicationResult<JsonObject>
}
