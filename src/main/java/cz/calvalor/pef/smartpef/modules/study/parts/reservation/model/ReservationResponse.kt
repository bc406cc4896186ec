/*
 * Describes a reservation with meeting times, assistant details, queue identifier and status
 * beside the inherited fields, plus two transient fields that start empty.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.model

import androidx.annotation.Keep
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

@Keep
data class ReservationResponse (
    override var studyProblemsItemsIds: MutableList<Int>? = null,
    override var studyFieldId: Int? = null,
    override var wantedDay: String? = null,
    val actualMeetEnd: String,
    val actualMeetStart: String,
    val assistantDoor: String,
    val assistantName: String,
    val created: Long,
    val imagesId: Int,
    val note: String,
    val queueItemUUID: String,
    val status: String,
    val ticketNumber: String
) : ReservationAbstract() {

    /**
     * Declared outside the constructor and marked transient, so equals, hashCode and copy ignore
     * it.
     */
    @Transient
    var studyProgramme: StudyProgrammeResponse? = null
    @Transient
    var studyProblems: MutableList<StudyProblemItemResponse> = ArrayList()

    /**
     * An empty status is invalid; any other status is valid unless it is exactly done, cancel or
     * abort, so an unlisted status counts as valid.
     */
    fun isReservationValid(): Boolean {
        if (status.isNotEmpty()) {
            return status != "done" && status != "cancel" && status != "abort"
        } else {
            return false
        }
    }
}
