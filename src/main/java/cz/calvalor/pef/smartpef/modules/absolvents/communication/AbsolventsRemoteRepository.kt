/*
 * Hides the graduate endpoints behind CommunicationResult wrappers, so callers handle outcomes
 * rather than raw Retrofit responses. Its methods mirror AbsolventsApi, and updateAbsolventData
 * pairs with editAbsolvent.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.IBaseRemoteRepository
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventRequest
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

import retrofit2.Response
import kotlin.Unit

interface AbsolventsRemoteRepository: IBaseRemoteRepository {
    suspend fun searchAbsolvents(auth:String, search : String): CommunicationResult<List<AbsolventResponse>>
    suspend fun fetchLoggedAbsolventProfile(auth: String): CommunicationResult<AbsolventResponse>
    /**
     * The matching endpoint returns no body, so the Int is produced by the implementation rather
     * than read from a server payload.
     */
    suspend fun updateAbsolventData(auth: String, updatedAbsolventData: AbsolventRequest): CommunicationResult<Int>
    suspend fun registerAbsolvent(absolventRequest: AbsolventRequest): CommunicationResult<AbsolventResponse>
    suspend fun fetchDegrees(): CommunicationResult<List<AbsolventsDegreeResponse>>
    suspend fun fetchFaculties(): CommunicationResult<List<AbsolventsFacultyResponse>>
    suspend fun fetchAbsolvents(auth: String, itemsPerPage : Int,page : Int, faculties: List<String>): CommunicationResult<List<AbsolventResponse>>
    /**
     * This is the only member that takes just an email and returns a raw Retrofit Response instead
     * of a CommunicationResult, so callers check success and status codes themselves.
     */
    suspend fun sendPasswordReset(email: String) : Response<Unit>
    suspend fun fetchAbsolvent(auth:String, email: String): CommunicationResult<AbsolventResponse>
}
