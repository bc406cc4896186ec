/*
 * Defines the repository contract that sits between callers and StudyDateSelectionAPI. Each method
 * matches an API call but takes the access token as a plain string. Each returns a
 * CommunicationResult around the payload, with ResponseList bodies reduced to plain Kotlin lists.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.AssistantPausesRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.StudyClosedHoursRequest

import retrofit2.http.Body
import retrofit2.http.Path

interface StudyDateSelectionRemoteRepository {
    suspend fun getFreeTimeSlots(accessToken: String, @Body freeTimeSlotsRequest: FreeTimeSlotsRequest): CommunicationResult<List<FreeTimeSlotsResponse>>
    suspend fun getRestrictions(accessToken: String, @Body wantedDay: StudyClosedHoursRequest): CommunicationResult<List<RestrictionPauseItem.StudyClosedHoursResponse>>
    /**
     * Named getAssistantPauses here, while the matching API method is getPauses.
     */
    suspend fun getAssistantPauses(accessToken: String, @Body wantedDay: AssistantPausesRequest): CommunicationResult<List<RestrictionPauseItem.AssistantPausesResponse>>
    /**
     * Returns a single open-hours object, matching the API's per-day GET.
     */
    suspend fun getOpenHours(accessToken: String, @Path("id") id: Int): CommunicationResult<StudyOpenHoursResponse>
    suspend fun getAllOpenHours(accessToken: String): CommunicationResult<List<StudyOpenHoursResponse>>
}
