/*
 * Part of the stand-in back end (see StandInServer.kt): the app's FoodApi, the canteens' menus.
 * A canteen's weekly menu is made from its menu per weekday (data/food_menus.json) for the days
 * of this week from today and for next week; meals, categories, allergens and canteens come from
 * data/food_*.json. Ratings (one per user and meal) and meal photos are stored as sent.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Base64

object FoodApi : Api(API) {
    init {
        get("/v1/food/facilities/") { items(Store.list("food_facilities")) }
        get("/v1/food/allergens/") { items(Store.list("food_allergens")) }
        get("/v1/food/category/") { items(Store.list("food_categories")) }
        get("/v1/food/meal/{id}") { content(meal(it.param("id"))) }
        get("/v1/food/weekly/{facilityId}") { request ->
            val menu = Store.list("food_menus").objects().firstOrNull { it.str("facilityId") == request.param("facilityId") }
                ?: notFound()
            val today = LocalDate.now()
            val monday = today.with(DayOfWeek.MONDAY)
            content(mapOf(
                "currentWeek" to week(menu, monday, today),
                "nextWeek" to week(menu, monday.plusWeeks(1), monday.plusWeeks(1)),
            ))
        }
        get("/v1/food/rating/average/{mealId}") { request ->
            val mealId = meal(request.param("mealId")).int("id")!!
            val rating = rating(mealId)
            json(mapOf("count" to rating["ratingCount"], "mealId" to mealId, "rating" to rating["average"]))
        }
        get("/v1/food/rating/by_user/{mealId}") { request ->
            content(userRating(request, request.param("mealId")) ?: notFound())
        }
        post("/v1/food/rating/{mealId}") { rate(it) }
        put("/v1/food/rating/{mealId}") { rate(it) }
        delete("/v1/food/rating/{mealId}") { request ->
            Store.list("food_ratings").remove(userRating(request, request.param("mealId")) ?: notFound())
            Response(204, ByteArray(0))
        }
        post("/v1/food/images/{mealId}/") { request ->
            val meal = meal(request.param("mealId"))
            val file = request.parts().firstOrNull { it.fileName != null } ?: badRequest("no image")
            val images = Store.list("food_images")
            val image = JsonObject().apply {
                addProperty("id", Store.nextId(images))
                addProperty("mealId", meal.int("id"))
                addProperty("data", Base64.getEncoder().encodeToString(file.bytes))
            }
            images.add(image)
            meal.getAsJsonArray("imageIds").add(image.int("id"))
            content(JsonObject().apply { addProperty("id", image.int("id")); addProperty("mealId", meal.int("id")) })
        }
        get("/v1/food/images/{mealId}/{imageId}/") { request ->
            val image = Store.list("food_images").objects().firstOrNull {
                it.str("mealId") == request.param("mealId") && it.str("id") == request.param("imageId")
            }
            when {
                image?.str("data") != null -> Response(200, Base64.getDecoder().decode(image.str("data")), "image/jpeg")
                meal(request.param("mealId")).getAsJsonArray("imageIds").any { it.asString == request.param("imageId") } ->
                    png("meal-${request.param("mealId")}-${request.param("imageId")}")
                else -> notFound()
            }
        }
    }

    private fun meal(id: String): JsonObject = Store.byId(Store.list("food_meals"), id) ?: notFound()

    private fun rating(mealId: Int): Map<String, Any> {
        val ratings = Store.list("food_ratings").objects().filter { it.int("mealId") == mealId }
        return mapOf("average" to (ratings.map { it.int("rating")!! }.average().takeIf { !it.isNaN() } ?: 0.0), "ratingCount" to ratings.size)
    }

    private fun userRating(request: Request, mealId: String): JsonObject? {
        val user = Auth.user(request)
        return Store.list("food_ratings").objects().firstOrNull { it.str("mealId") == mealId && it.str("userId") == user.str("username") }
    }

    /** POST makes the user's rating of a meal, PUT changes it; both answer it with the new average. */
    private fun rate(request: Request): Response {
        val user = Auth.user(request)
        val mealId = meal(request.param("mealId")).int("id")!!
        val value = request.json().asJsonObject.int("rating") ?: badRequest("rating missing")
        if (value !in 1..5) badRequest("rating out of range")
        val now = System.currentTimeMillis()
        val ratings = Store.list("food_ratings")
        val mine = userRating(request, mealId.toString()) ?: JsonObject().apply {
            addProperty("id", Store.nextId(ratings))
            addProperty("mealId", mealId)
            addProperty("userId", user.str("username"))
            addProperty("created", now)
            ratings.add(this)
        }
        mine.addProperty("rating", value)
        mine.addProperty("lastUpdate", now)
        val rating = rating(mealId)
        return content(mine.deepCopy().apply {
            addProperty("averageRating", rating["average"] as Double)
            addProperty("count", rating["ratingCount"] as Int)
        })
    }

    /** The menu days of the week starting [monday], from [from] on. */
    private fun week(menu: JsonObject, monday: LocalDate, from: LocalDate): Map<String, Any?> {
        val zone = ZoneId.systemDefault()
        val millis = { day: LocalDate, time: String -> day.atTime(LocalTime.parse(time)).atZone(zone).toInstant().toEpochMilli() }
        val days = (0L..6L).map { monday.plusDays(it) }.filter { !it.isBefore(from) }.map { day ->
            val items = menu.getAsJsonObject("days").getAsJsonArray(day.dayOfWeek.value.toString()) ?: JsonArray()
            mapOf(
                "date" to day.atStartOfDay(zone).toInstant().toEpochMilli(),
                "facilityOpenTime" to millis(day, menu.str("open")!!),
                "facilityClosedTime" to millis(day, menu.str("close")!!),
                "isFacilityOpen" to (items.size() > 0),
                "menuItems" to items.objects().map { item ->
                    val meal = meal(item.str("mealId")!!)
                    mapOf("available" to (item.get("available")?.asBoolean ?: true), "meal" to meal,
                        "price" to item.get("price"), "rating" to rating(meal.int("id")!!))
                },
            )
        }
        return mapOf(
            "facilityId" to menu.int("facilityId"),
            "menuDays" to days,
            "validFrom" to monday.atStartOfDay(zone).toInstant().toEpochMilli(),
            "validUntil" to monday.plusDays(7).atStartOfDay(zone).toInstant().toEpochMilli() - 1,
        )
    }
}
