/*
 * Part of the stand-in back end (see StandInServer.kt): the app's NewsApi. Its faculties and
 * audiences are served by FacultyApi and WarningsApi (data/faculties.json, data/audiences.json);
 * here news categories (data/news_categories.json) and news (data/news.json, which name their categories, faculties and
 * audiences by id). The mobile feed gives the signed-in user the published news aimed at one of
 * their faculties and one of their audiences (all published news until they choose), ordered by
 * creation and paged from page 0, as the app asks. Each user's choice is kept in
 * data/news_users.json, keyed by user name.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object NewsApi : Api(API) {
    init {
        get("/v1/newsfeed/categories/") { items(Store.list("news_categories")) }

        get("/v1/newsfeed/news/mobile/") { request ->
            val preferences = preferences(Auth.user(request))
            val size = request.query("itemsPerPage")?.toIntOrNull()
            val page = request.query("page")?.toIntOrNull() ?: 0
            val feed = Store.list("news").objects()
                .filter { it["isConcept"]?.asBoolean != true }
                .filter { news -> preferences == null || listOf("faculty", "audience").all { targets(news, it, preferences) } }
                .sortedBy { it["created"].asLong }
                .let { if (request.query("order[created]") == "asc") it else it.reversed() }
            items(feed.page(page, size, first = 0).map { news(it, detail = false) })
        }

        get("/v1/newsfeed/news/{id}") { request ->
            val news = Store.byId(Store.list("news"), request.param("id"))
                ?.takeIf { it["isConcept"]?.asBoolean != true } ?: notFound()
            content(news(news, detail = true))
        }

        get("/v1/newsfeed/user/") { content(userNewsfeed(preferences(Auth.user(it)))) }

        post("/v1/newsfeed/user/") { request ->
            val user = Auth.user(request)
            val sent = request.json().asJsonObject
            val chosen = JsonObject()
            for ((field, collection) in listOf("audienceIds" to "audiences", "facultyIds" to "faculties")) {
                val ids = sent.getAsJsonArray(field) ?: badRequest("$field missing")
                if (ids.any { Store.byId(Store.list(collection), it.asInt) == null }) badRequest("unknown id in $field")
                chosen.add(field, ids)
            }
            Store.obj("news_users").add(user.str("username"), chosen)
            content(userNewsfeed(chosen))
        }
    }

    private fun preferences(user: JsonObject): JsonObject? = Store.obj("news_users").getAsJsonObject(user.str("username"))

    /** Whether the news is aimed at one of the user's faculties (or audiences). */
    private fun targets(news: JsonObject, field: String, preferences: JsonObject): Boolean {
        val chosen = preferences.getAsJsonArray("${field}Ids").map { it.asInt }
        return news.getAsJsonArray(field).any { it.asInt in chosen }
    }

    /** The user's choice as the app's MobileUserNewsfeedResponse: whole audiences and faculties. */
    private fun userNewsfeed(preferences: JsonObject?) = mapOf(
        "audience" to expand(preferences?.getAsJsonArray("audienceIds"), "audiences"),
        "faculty" to expand(preferences?.getAsJsonArray("facultyIds"), "faculties"),
    )

    private fun expand(ids: JsonArray?, collection: String): List<JsonObject> =
        ids.orEmpty().mapNotNull { Store.byId(Store.list(collection), it.asInt) }

    private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()

    /** A news item as the app's NewsResponse or, with its author, images and links, NewsDetailResponse. */
    private fun news(news: JsonObject, detail: Boolean): Map<String, Any?> {
        val fields = mutableMapOf<String, Any?>(
            "id" to news["id"],
            "audience" to expand(news.getAsJsonArray("audience"), "audiences"),
            "category" to expand(news.getAsJsonArray("category"), "news_categories"),
            "faculty" to expand(news.getAsJsonArray("faculty"), "faculties"),
            "created" to news["created"],
            "lastUpdate" to news["lastUpdate"],
            "isArchived" to (news["isArchived"]?.asBoolean ?: false),
            "isConcept" to false,
        )
        val optional = listOf("startDate", "endDate", "eventDate", "titleImageUrl", "place", "customPlace", "localizedAttributes")
        val detailOnly = listOf("authorLogin", "authorName", "contacts", "imageUrls", "links")
        for (name in optional + if (detail) detailOnly else emptyList()) fields[name] = news[name]
        if (detail) fields["isPoster"] = news["isPoster"]?.asBoolean ?: false
        return fields
    }
}
