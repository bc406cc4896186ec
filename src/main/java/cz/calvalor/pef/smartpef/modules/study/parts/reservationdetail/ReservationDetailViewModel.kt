/*
 * Loads or cancels one reservation by id and posts the outcome to LiveData for a view to observe.
 * Both public methods follow the same two steps in one coroutine: first they trade the refresh
 * token read at construction for an access token, then they call the reservations repository with
 * that token's auth header. Network calls run inside withContext(Dispatchers.IO), and results are
 * assigned after control returns to the launching context. Token failures and most request
 * failures go to the inherited error and exception LiveData, but a failed cancel gets its own
 * channel.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationdetail

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication.StudyReservationsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReservationDetailViewModel(application: Application) :
    BaseCommunicationViewModel(application) {

    /**
     * Read once when the view model is built, so every later call during its lifetime sends this
     * value, even if the stored token changes afterwards.
     */
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(application)

    private val authRepository = StudyAuthRemoteRepositoryImpl()
    private val remoteRepository = StudyReservationsRemoteRepositoryImpl()

    /**
     * Only a successful load writes this, so an earlier reservation stays visible after a later
     * failure.
     */
    val result = MutableLiveData<ReservationResponse?>()
    /**
     * Only ever set to true. A failed cancel leaves it unchanged and reports through
     * cancelReservationError or exception instead.
     */
    val cancelReservationResult = MutableLiveData<Boolean>()
    /**
     * Kept apart from the inherited error so the view can tell a refused cancel from a failed load
     * or token exchange.
     */
    val cancelReservationError = MutableLiveData<CommunicationError>()

    fun getReservation(id: String) {
        launch {
            // Exchange the stored refresh token for an access token first
            val accessTokenResponse = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }
            // The reservation request is sent only in the Success branch, so on Error or Exception
            // the server is never asked for the reservation.
            when(accessTokenResponse) {
                is CommunicationResult.Success -> {

                    // A fresh access token is fetched on every call, so two loads make four
                    // requests.
                    val response = withContext(Dispatchers.IO) {
                        remoteRepository.getReservation(
                            UserIdentificationUtil.getAccessTokenAuthHeader(accessTokenResponse.data),
                            id
                        )
                    }
                    when (response) {
                        is CommunicationResult.Success -> {
                            result.value = response.data
                        }
                        is CommunicationResult.Error -> {
                            error.value = response.error
                        }
                        is CommunicationResult.Exception -> {
                            exception.value = response.exception
                        }
                    }
                }
                is CommunicationResult.Error -> {
                    // Only getReservation logs token failures. cancelReservation sets the same
                    // LiveData without logging.
                    Log.d("ReservationDetailLog", "error")
                    error.value = accessTokenResponse.error
                }
                is CommunicationResult.Exception -> {
                    Log.d("ReservationDetailLog", "exception")
                    exception.value = accessTokenResponse.exception
                }
            }
        }
    }

    fun cancelReservation(id: String) {
        launch {
            // Exchange the stored refresh token for an access token first
            val accessTokenResponse = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }
            when(accessTokenResponse) {
                is CommunicationResult.Success -> {
                    val cancelResponse = withContext(Dispatchers.IO) {
                        remoteRepository.cancelReservation(
                            UserIdentificationUtil.getAccessTokenAuthHeader(accessTokenResponse.data),
                            id
                        )
                    }
                    when (cancelResponse) {
                        is CommunicationResult.Success -> {
                            cancelReservationResult.value = true
                        }
                        is CommunicationResult.Error -> {
                            // A server error on the cancel itself goes to the dedicated cancel
                            // error, while a token error at 102 goes to the shared error.
                            cancelReservationError.value = cancelResponse.error
                        }
                        is CommunicationResult.Exception -> {
                            exception.value = cancelResponse.exception
                        }
                    }
                }
                is CommunicationResult.Error -> {
                    error.value = accessTokenResponse.error
                }
                is CommunicationResult.Exception -> {
                    exception.value = accessTokenResponse.exception
                }
            }
        }
    }
}
