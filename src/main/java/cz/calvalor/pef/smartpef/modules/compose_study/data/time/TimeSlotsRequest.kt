/*
 * Carries a study field id, selected problem item ids and the wanted day string.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class TimeSlotsRequest(
    val studyFieldId: Int,
    val studyProblemItemIds: List<Int>,
    val wantedDay: String
)
