/*
 * Describes a created reservation: it has the request's fields and adds queueItemUUID and
 * imageUrl, with the day and times kept as plain strings.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation

data class Content(
    val imageUrl: String,
    val note: String,
    val queueItemUUID: String,
    val studyFieldId: Int,
    val studyProblemsItemsIds: List<Int>,
    val timeFrom: String,
    val timeTo: String,
    val wantedDay: String
)
