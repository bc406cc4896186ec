/*
 * Loads study programmes in two network steps. The stored refresh token is first exchanged for an
 * access token, and that token then authorises the programme request. A fetched list is published
 * through resultList and passed to the local repository. A failure in either step is written to
 * the inherited error or exception holder, and the sequence stops there.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local.StudyProgrammeLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.remote.StudyProgrammeRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgrammeViewModel(app: Application) : BaseCommunicationViewModel(app) {

    /**
     * Read once when the view model is created, so this instance does not see later changes to the
     * stored token.
     */
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)

    private val remoteRepository = StudyProgrammeRemoteRepositoryImpl()
    private val authRepository = StudyAuthRemoteRepositoryImpl()
    private val localRepository = StudyProgrammeLocalRepositoryImpl(app)

    val resultList = MutableLiveData<List<StudyProgrammeResponse>>()

    /**
     * Every call performs a new token exchange before it fetches the programmes.
     */
    fun getStudyProgrammes() {
        launch {
            val resultAccessToken = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(refreshToken = refreshToken))
            }

            // Only the success case gets past this check. After it, resultAccessToken is smart
            // cast, so its data can be read below.
            when(resultAccessToken) {
                is CommunicationResult.Success -> {}
                is CommunicationResult.Error -> {
                    error.value = resultAccessToken.error
                    return@launch
                }
                is CommunicationResult.Exception -> {
                    exception.value = resultAccessToken.exception
                    return@launch
                }
            }

            val result = withContext(Dispatchers.IO) {
                // The raw access token is turned into an Authorization header value, and the API
                // sends that value exactly as given.
                remoteRepository.getStudyProgrammes(UserIdentificationUtil.getAccessTokenAuthHeader(resultAccessToken.data))
            }

            when(result) {
                is CommunicationResult.Success -> {
                    // Observers receive the list first, and it is stored locally afterwards. An
                    // empty list still counts as success and takes this path.
                    resultList.value = result.data
                    localRepository.insert(result.data)
                }
                is CommunicationResult.Error -> {
                    error.value = result.error
                }
                is CommunicationResult.Exception -> {
                    exception.value = result.exception
                }
            }


        }
    }

}
