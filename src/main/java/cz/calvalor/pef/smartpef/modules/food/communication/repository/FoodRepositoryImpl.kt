/*
 * Implements IFoodRepository by passing each call straight to FoodApi inside one of three wrapper
 * helpers that turn the response into a CommunicationResult. Endpoints returning lists use
 * getCommunicationResultList, and most single-object endpoints use getCommunicationResult. Image
 * bytes, the rating count and rating deletion use getCommunicationResultWithoutContent. The class
 * keeps no state beyond the api, so its methods have no required call order.
 */
package cz.calvalor.pef.smartpef.modules.food.communication.repository

import com.google.gson.JsonObject
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.food.communication.FoodApi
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

class FoodRepositoryImpl(private val api: FoodApi): IFoodRepository {

    override suspend fun getAllergens(): CommunicationResult<List<AllergenDto>> {
        return getCommunicationResultList {
            api.getAllergens()
        }
    }

    override suspend fun getFacilities(): CommunicationResult<List<FacilityDto>> {
        return getCommunicationResultList {
            api.getFacilities()
        }
    }

    override suspend fun getCategories(): CommunicationResult<List<FoodCategory>> {
        return getCommunicationResultList {
            api.getCategories()
        }
    }

    override suspend fun getWeeklyMenuForFacility(canteenId: Int): CommunicationResult<WeeklyMenu> {
        return getCommunicationResult {
            api.getWeeklyMenuForFacility(canteenId)
        }
    }

    override suspend fun getMeal(mealId: Int): CommunicationResult<Meal> {
        return getCommunicationResult{
            api.getMeal(mealId)
        }
    }

    /**
     * The caller builds the multipart image part, and the upload response stays an untyped
     * JsonObject.
     */
    override suspend fun addImage(
        mealId: Int,
        image: MultipartBody.Part
    ): CommunicationResult<JsonObject> {
        return getCommunicationResult {
            api.addImage(mealId, image)
        }
    }

    /**
     * The image comes back as a raw ResponseBody that is never parsed here, so the caller reads
     * the bytes and closes the body.
     */
    override suspend fun getMealImageById(mealId: Int, imageId: Int): CommunicationResult<ResponseBody> {
        return getCommunicationResultWithoutContent {
            api.getMealImageById(mealId, imageId)
        }
    }

    /**
     * This uses the same wrapper as image download and deletion, not getCommunicationResult, even
     * though it yields a MealRatingCount.
     */
    override suspend fun getMealRating(mealId: Int): CommunicationResult<MealRatingCount> {
        return getCommunicationResultWithoutContent {
            api.getMealRating(mealId)
        }
    }

    /**
     * The auth string is passed to the api unchanged, and the result type allows a null
     * MealRatingDetail.
     */
    override suspend fun getUserMealRating(
        auth: String,
        mealId: Int
    ): CommunicationResult<MealRatingDetail?> {
        return getCommunicationResult {
            api.getUserMealRating(auth, mealId)
        }
    }

    override suspend fun sendMealRating(
        auth: String,
        mealId: Int,
        rating: RatingDto
    ): CommunicationResult<MealRatingDetail?> {
        return getCommunicationResult {
            api.sendMealRating(auth, mealId, rating)
        }
    }

    /**
     * This takes the same arguments as sendMealRating but calls a separate api method.
     */
    override suspend fun updateMealRating(
        auth: String,
        mealId: Int,
        rating: RatingDto
    ): CommunicationResult<MealRatingDetail?> {
        return getCommunicationResult {
            api.updateMealRating(auth, mealId, rating)
        }
    }

    /**
     * Only the outcome matters here, so the result carries Unit.
     */
    override suspend fun deleteMealRating(auth: String, mealId: Int): CommunicationResult<Unit> {
        return getCommunicationResultWithoutContent {
            api.deleteMealRating(auth, mealId)
        }
    }
}
