/*
 * Retrofit endpoints for the food module: facilities, allergens, categories, meals, weekly menus,
 * meal images and ratings. Each is a suspend call returning a Retrofit Response, so the caller
 * reads the HTTP status and body instead of catching errors. List payloads come wrapped in
 * ResponseList and single objects in ResponseContent. Rating calls tied to a user take the
 * Authorization header value as an argument on every call.
 */
package cz.calvalor.pef.smartpef.modules.food.communication

import com.google.gson.JsonObject
import cz.calvalor.pef.smartpef.common.communication.ResponseContent
import cz.calvalor.pef.smartpef.common.communication.ResponseList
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface FoodApi {

    @GET("food/facilities/")
    suspend fun getFacilities(): Response<ResponseList<FacilityDto>>

    @GET("food/allergens/")
    suspend fun getAllergens(): Response<ResponseList<AllergenDto>>

    @GET("food/meal/{id}")
    suspend fun getMeal(
        @Path("id") mealId: Int
    ): Response<ResponseContent<Meal>>

    /**
     * Returns the raw ResponseBody, so the image bytes are not parsed and the caller must read and
     * close the body.
     */
    @GET("food/images/{mealId}/{imageId}/")
    suspend fun getMealImageById(
        @Path("mealId") mealId: Int,
        @Path("imageId") imageId: Int,
    ): Response<ResponseBody>

    @GET("food/rating/by_user/{mealId}")
    suspend fun getUserMealRating(
        @Header("Authorization") auth: String,
        @Path("mealId") mealId: Int
    ): Response<ResponseContent<MealRatingDetail>>

    /**
     * Unlike the other reads, the average comes back as a bare MealRatingCount with no
     * ResponseContent wrapper and needs no Authorization header.
     */
    @GET("food/rating/average/{mealId}")
    suspend fun getMealRating(
        @Path("mealId") mealId: Int
    ): Response<MealRatingCount>


    @GET("food/category/")
    suspend fun getCategories(): Response<ResponseList<FoodCategory>>

    /**
     * The path segment is named facilityId while the parameter is canteenId; both carry the same
     * id.
     */
    @GET("food/weekly/{facilityId}")
    suspend fun getWeeklyMenuForFacility(
        @Path("facilityId") canteenId: Int
    ): Response<ResponseContent<WeeklyMenu>>

    @POST("food/rating/{mealId}")
    suspend fun sendMealRating(
        @Header("Authorization") auth: String,
        @Path("mealId") mealId: Int,
        @Body rating: RatingDto
    ): Response<ResponseContent<MealRatingDetail>>

    /**
     * Same path, header and body as sendMealRating; only the HTTP method differs.
     */
    @PUT("food/rating/{mealId}")
    suspend fun updateMealRating(
        @Header("Authorization") auth: String,
        @Path("mealId") mealId: Int,
        @Body rating: RatingDto
    ): Response<ResponseContent<MealRatingDetail>>

    /**
     * Response<Unit> discards any body, so success can be judged only from the status code.
     */
    @DELETE("food/rating/{mealId}")
    suspend fun deleteMealRating(
        @Header("Authorization") auth: String,
        @Path("mealId") mealId: Int
    ): Response<Unit>


    /**
     * Sent as multipart form data with the image as its one part; unlike the rating writes, it
     * takes no Authorization header.
     */
    @Multipart
    @POST("food/images/{mealId}/")
    suspend fun addImage(
        @Path("mealId") mealId: Int,
        @Part image: MultipartBody.Part
    ): Response<ResponseContent<JsonObject>>
}
