/*
 * Pairs a study field id with a wanted day, the day given as text.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class FreeTimeSlotsRequest(
    val studyFieldId: Int,
    val wantedDay: String
)
