/*
 * Part of the stand-in back end (see StandInServer.kt): the app's MapImageAPI, the photos of a map
 * object (data/map_images.json, by the object's id), and the images themselves, which the map's
 * detail screens load from api.unicampus.example, api.campusmap.example or api.campus-map.example.
 */
package standin

object MapImageApi : Api(API) {
    init {
        get("/v1/map/images/{placeId}") { request -> items(images(request.param("placeId"))) }
        get("/v1/map/images/{placeId}/{id}") { request ->
            images(request.param("placeId")).firstOrNull { it.str("id") == request.param("id") } ?: notFound()
            png("map-${request.param("placeId")}-${request.param("id")}")
        }
    }

    private fun images(placeId: String) = Store.list("map_images").objects().filter { it.str("placeId") == placeId }
}
