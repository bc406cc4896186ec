/*
 * Part of the stand-in back end (see StandInServer.kt): the view-based study module's
 * StudyReservationsAPI where it differs from StudyApi (StudyApi.kt serves the shared routes: a
 * reservation shown, booked and cancelled): the signed-in user's reservations, and the QR
 * check-in, which ties a scanned queue item (a reservation of the user's, or a ticket printed at
 * the study department that nobody holds yet) to the user and the device that sent it.
 */
package standin

object StudyReservationsApi : Api(API) {
    init {
        get("/v1/study_department/mobile/showAll") { items(StudyApi.reservationsOf(Auth.user(it)).map(StudyApi::shown)) }
        post("/v1/study_department/mobile/assignItem") { request ->
            val user = Auth.user(request)
            val body = request.json().asJsonObject
            val reservation = StudyApi.reservations().objects().firstOrNull { it.str("queueItemUUID") == body.str("queueItemUUID") }
                ?: notFound()
            if ((reservation.str("username") ?: user.str("username")) != user.str("username")) {
                throw HttpError(409, mapOf("error" to "the queue item is someone else's"))
            }
            reservation.addProperty("username", user.str("username"))
            reservation.addProperty("userUUID", body.str("userUUID") ?: badRequest("userUUID missing"))
            reservation.addProperty("status", "checked_in")
            content(StudyApi.shown(reservation))
        }
    }
}
