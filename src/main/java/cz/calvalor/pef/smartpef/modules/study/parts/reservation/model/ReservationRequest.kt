/*
 * Mutable reservation form, filled step by step, with every field nullable until chosen.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.model

import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse

/**
 * The id defaults to 1L and, being transient, is skipped by field-based JSON serializers.
 */
class ReservationRequest(
    @Transient val id: Long = 1L,
    override var studyProblemsItemsIds: MutableList<Int>? = null,
    override var studyFieldId: Int? = null,
    override var wantedDay: String? = null,
    var nameSurnameTitle: String? = null,
    var note: String? = null,
    var timeFrom: String? = null,
    var timeTo: String? = null,
    var userUUID: String? = null,
    var xname: String? = null
): ReservationAbstract() {

    /**
     * Transient, so the selected programme object stays local while only studyFieldId is sent.
     */
    @Transient
    var studyProgramme: StudyProgrammeResponse? = null

    @Transient
    var studyProblems: MutableList<StudyProblemItemResponse> = mutableListOf()

    /**
     * Only the selection, field, day, both times and user UUID are checked, so the name, note and
     * xname fields may stay null. For example, a request whose problem id list is empty is invalid
     * even when every other field is set.
     */
    fun isValid(): Boolean {
        return !studyProblemsItemsIds.isNullOrEmpty() && studyFieldId != null && wantedDay != null && timeFrom != null && timeTo != null && userUUID != null
    }
}
