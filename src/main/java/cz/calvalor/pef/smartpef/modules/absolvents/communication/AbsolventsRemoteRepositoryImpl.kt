/*
 * Exposes the absolvent (graduate) endpoints of AbsolventsApi as suspend calls that return
 * CommunicationResult values. Most methods pass a lambda that calls the API to the
 * getCommunicationResult or getCommunicationResultList helper, which builds the result. Two
 * methods differ: sendPasswordReset returns the raw Retrofit Response, and updateAbsolventData
 * maps status codes itself.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.communication

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventPasswordResetRequest
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventRequest
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class AbsolventsRemoteRepositoryImpl(private val absolventsAPI: AbsolventsApi) : AbsolventsRemoteRepository  {

    override suspend fun fetchAbsolvents(
        auth: String,
        itemsPerPage: Int,
        page: Int,
        faculties: List<String>
    ): CommunicationResult<List<AbsolventResponse>> {
        // Paging values and the faculty filter go to the API unchanged; the list helper builds the
        // paged result.
        return getCommunicationResultList {
            absolventsAPI.fetchAbsolvents(auth, itemsPerPage, page, faculties)
        }
    }

    override suspend fun searchAbsolvents(
        auth: String,
        search: String
    ): CommunicationResult<List<AbsolventResponse>> {
        return getCommunicationResultList {
            absolventsAPI.searchAbsolvents(auth, search)
        }
    }

    override suspend fun registerAbsolvent(
        absolventRequest: AbsolventRequest
    ): CommunicationResult<AbsolventResponse> {
        // Registration takes no auth token, unlike the fetch and update calls.
        return getCommunicationResult {
            absolventsAPI.registerAbsolvent(absolventRequest)
        }
    }

    override suspend fun fetchAbsolvent(
        auth: String,
        email: String
    ): CommunicationResult<AbsolventResponse> {
        return getCommunicationResult {
            absolventsAPI.fetchAbsolvent(auth, email)
        }
    }

    override suspend fun sendPasswordReset(email: String): Response<Unit> {
        // The email is wrapped in an AbsolventPasswordResetRequest body, and the call runs on
        // Dispatchers.IO. The Response is not wrapped in a CommunicationResult, so callers must
        // check its status and catch any thrown exception themselves.
        return withContext(Dispatchers.IO) {
            absolventsAPI.sendPasswordReset(AbsolventPasswordResetRequest(email))
        }
    }

    override suspend fun updateAbsolventData(
        auth: String,
        updatedAbsolventData: AbsolventRequest
    ): CommunicationResult<Int> {
        return try{
            // The call runs on Dispatchers.IO; anything it throws reaches the catch below and
            // becomes CommunicationResult.Exception.
            val response = withContext(Dispatchers.IO){
                absolventsAPI.editAbsolvent(auth, updatedAbsolventData)
            }
            // Only 200, 201 and 202 count as saved. Success carries the string resource id of the
            // saved-changes message, not the response body, which is why the type is Int. A 204,
            // for example, falls through to Error.
            if(response.code() == 200 || response.code() == 201 || response.code() == 202){
                return CommunicationResult.Success(R.string.common_changes_saved_successfully)
            }
            return CommunicationResult.Error(CommunicationError(response.code(), response.message()))

        } catch (e: Exception){
            CommunicationResult.Exception(e)
        }
    }

    override suspend fun fetchLoggedAbsolventProfile(
        auth: String
    ): CommunicationResult<AbsolventResponse> {
        return getCommunicationResult {
            absolventsAPI.fetchLoggedAbsolventProfile(auth)
        }
    }

    /**
     * Faculties and degrees are fetched without an auth token.
     */
    override suspend fun fetchFaculties(): CommunicationResult<List<AbsolventsFacultyResponse>> {
        return getCommunicationResultList {
            absolventsAPI.fetchFaculties()
        }
    }

    override suspend fun fetchDegrees(): CommunicationResult<List<AbsolventsDegreeResponse>> {
        return getCommunicationResultList {
            absolventsAPI.fetchDegrees()
        }
    }

}
