/*
 * Part of the stand-in back end (see StandInServer.kt): the app's MapApi, the campus map's
 * buildings (data/map_buildings.json), floors (data/map_floors.json), places (data/map_places.json)
 * and people (data/map_people.json), the people listed whole, paged or searched.
 */
package standin

import com.google.gson.JsonObject

object MapApi : Api(API) {
    init {
        get("/v1/map/buildings/") { items(Store.list("map_buildings")) }
        get("/v1/map/floors/") { items(Store.list("map_floors")) }
        // the full list, a page of it (itemsPerPage, page from 0) or the people a search finds
        get("/v1/map/people/") { request ->
            val search = request.query("search")
            val people = sorted().filter { search == null || matches(it, search) }
            items(people.page(request.query("page")?.toIntOrNull(), request.query("itemsPerPage")?.toIntOrNull(), first = 0))
        }
        get("/v1/map/people/mobile") { items(sorted()) }
        get("/v1/map/people/{id}") { content(Store.byId(Store.list("map_people"), it.param("id")) ?: notFound()) }
        get("/v1/map/places/{id}") { content(Store.byId(Store.list("map_places"), it.param("id")) ?: notFound()) }
    }

    private fun sorted(): List<JsonObject> =
        Store.list("map_people").objects().sortedWith(compareBy({ fold(it.str("surname")) }, { fold(it.str("firstName")) }))

    /** Every word of the search is in the person's full name or e-mail, ignoring case and accents. */
    private fun matches(person: JsonObject, search: String): Boolean {
        val text = fold("${person.str("fullName")} ${person.str("email")}")
        return fold(search).split(' ').filter { it.isNotEmpty() }.all { it in text }
    }
}
