/*
 * Describes a reservation with its status, ticket number, assistant name and door, and actual
 * meeting start and end. created is a Long, while the day and meeting times stay strings.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation

data class StudyReservationResponseDto(
    val actualMeetEnd: String,
    val actualMeetStart: String,
    val assistantDoor: String,
    val assistantName: String,
    val created: Long,
    val imageUrl: String,
    val note: String,
    val queueItemUUID: String,
    val status: String,
    val studyFieldId: Int,
    val studyProblemsItemsIds: List<Int>,
    val ticketNumber: String,
    val wantedDay: String
)
