/*
 * Wraps each StudyApi network call in a CommunicationResult for the study module's reservation,
 * faculty, study field, study problem and opening-hour data. Most methods only pass their Retrofit
 * call as a lambda to getCommunicationResult or getCommunicationResultList, depending on whether
 * one object or a list comes back. Deletion goes through getEmptyBodyResult instead, because only
 * the status matters. fetchFaculties changes a successful result before returning it, and
 * fetchFreeTimeSlots builds a request body from its arguments first.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.communication.repository

import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.compose_study.communication.StudyApi
import retrofit2.Response
import javax.inject.Inject

class StudyRemoteRepositoryImpl @Inject constructor(
    private val studyApi: StudyApi
) : IStudyRemoteRepository {


    override suspend fun createReservation(
        auth: String,
        reservation: cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationRequestDto,
    ) = getCommunicationResult { studyApi.createReservation(auth, reservation) }

    override suspend fun getReservations(auth: String): CommunicationResult<List<cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto>> =
        getCommunicationResultList { studyApi.getReservations(auth) }

    override suspend fun getReservationByUUID(
        uuid: String,
        auth: String,
    ) = getCommunicationResult { studyApi.getReservationByUUID(uuid, auth) }

    /**
     * The API returns Response<Unit> here, so only the HTTP status decides between success and
     * error.
     */
    override suspend fun deleteReservationById(
        uuid: String,
        auth: String,
    ) = getEmptyBodyResult { studyApi.deleteReservation(uuid, auth) }


    override suspend fun fetchFaculties(): CommunicationResult<List<cz.calvalor.pef.smartpef.modules.compose_study.data.faculty.FacultyResponse>> {
        val result = getCommunicationResultList {
            studyApi.fetchFaculties()
        }

        // Error and Exception results are returned untouched; only a successful list is changed.
        if (result is CommunicationResult.Success) {
            // Preselect and enable the PEF faculty
            val pef =
                result.data.find { it.localizedAttributes["cz"]?.name == "PEF" }
            // This sets the flags on the object inside result.data, so the caller gets the same
            // list with that faculty already selected and enabled.
            pef?.selected = true
            pef?.isEnabled = true
        }
        return result
    }

    override suspend fun fetchSpecializations(): CommunicationResult<List<cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudyFieldResponse>> =
        getCommunicationResultList { studyApi.fetchSpecializations() }

    override suspend fun fetchStudyProblemsItems(): CommunicationResult<List<cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse>> =
        getCommunicationResultList { studyApi.fetchStudyProblemsItems() }

    override suspend fun fetchStudyProblemItemById(id: Int): CommunicationResult<cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse> =
        getCommunicationResult { studyApi.getStudyProblemItemById(id) }

    override suspend fun fetchStudyOpenHours(): CommunicationResult<List<cz.calvalor.pef.smartpef.modules.compose_study.data.time.StudyOpenHourItem>> =
        getCommunicationResultList { studyApi.fetchStudyOpenHours() }

    override suspend fun fetchFreeTimeSlots(
        auth: String,
        studyFieldId: Int,
        studyProblemItemIds: List<Int>,
        wantedDay: String,
    ): CommunicationResult<List<cz.calvalor.pef.smartpef.modules.compose_study.data.time.TimeSlotItem>> {

        // The filter values travel as the request body, while auth is passed to the API as a
        // separate argument.
        val request = cz.calvalor.pef.smartpef.modules.compose_study.data.time.TimeSlotsRequest(
            studyFieldId = studyFieldId,
            studyProblemItemIds = studyProblemItemIds,
            wantedDay = wantedDay
        )

        return getCommunicationResultList {
            studyApi.getFreeTimeSlots(
                auth = auth,
                body = request
            )
        }
    }


    /**
     * Any 2xx status, for example 204, gives Success(Unit) without reading a body. A non-2xx
     * status such as 404 becomes Error with that code and the response message. Any exception
     * thrown while making the call becomes CommunicationResult.Exception.
     */
    suspend fun getEmptyBodyResult(request: suspend () -> Response<Unit>): CommunicationResult<Unit> {
        try {
            val response = request()

            return if (response.isSuccessful) {
                CommunicationResult.Success(Unit)
            } else {
                return CommunicationResult.Error(
                    CommunicationError(
                        response.code(),
                        response.message()
                    )
                )
            }
        } catch (ex: Exception) {
            return CommunicationResult.Exception(ex)
        }
    }
}
