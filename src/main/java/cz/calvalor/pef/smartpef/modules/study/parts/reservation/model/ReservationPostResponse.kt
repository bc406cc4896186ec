/*
 * Data class holding a created reservation returned by the server: queue item UUID, field, note,
 * problem ids, day, time slot and image URL. Problem ids default to an empty list.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.model

data class ReservationPostResponse(
    val queueItemUUID: String,
    val studyFieldId: Int,
    val note: String?,
    val studyProblemsItemsIds: List<Int> = mutableListOf(),
    val wantedDay: String,
    val timeFrom: String,
    val timeTo: String,
    val imageUrl: String,
)
