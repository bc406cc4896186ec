/*
 * Part of the stand-in back end (see StandInServer.kt): the app's OnBoardingApi, the guided tour's
 * scenarios (data/tour_scenarios.json, each naming its locations in order) and locations
 * (data/tour_locations.json, with their quiz question), on api.campus.example.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object OnBoardingApi : Api(API) {
    private val summaryFields = listOf("id", "localizedAttributes", "position", "type", "typeId")

    init {
        get("/v1/onboarding/mobile/scenarios") {
            items(Store.list("tour_scenarios").objects().map { scenario ->
                JsonObject().apply {
                    for (field in listOf("id", "localizedAttributes", "titleImageUrl")) add(field, scenario[field])
                    addProperty("locationCount", scenario.getAsJsonArray("locationIds").size())
                }
            })
        }
        get("/v1/onboarding/mobile/scenarios/{id}") { request ->
            val scenario = Store.byId(Store.list("tour_scenarios"), request.param("id")) ?: notFound()
            content(JsonObject().apply {
                for (field in listOf("id", "imageUrls", "localizedAttributes")) add(field, scenario[field])
                add("locations", JsonArray().apply {
                    scenario.getAsJsonArray("locationIds").forEach { id ->
                        val location = location(id.asString)
                        add(JsonObject().apply { summaryFields.forEach { add(it, location[it]) } })
                    }
                })
            })
        }
        get("/v1/onboarding/mobile/locations/{id}") { request ->
            if (request.query("platform") != "android") badRequest("platform must be android")
            content(location(request.param("id")))
        }
    }

    private fun location(id: String): JsonObject = Store.byId(Store.list("tour_locations"), id) ?: notFound()
}
