/*
 * Sends the reservation details; it has no queueItemUUID or imageUrl, which appear instead in
 * Content and the response.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation

data class StudyReservationRequestDto(
    val note: String,
    val studyFieldId: Int,
    val studyProblemsItemsIds: List<Int>,
    val timeFrom: String,
    val timeTo: String,
    val wantedDay: String
)
