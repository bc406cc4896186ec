/*
 * Backs the study reservations screens. It gets an access token from the stored refresh token,
 * syncs problems and programmes into local storage, loads reservation details, sends QR
 * reservations and logs the user out. Each network action first obtains a token result and, only
 * on success, makes the real call with it. Outcomes reach observers through LiveData fields, with
 * failures going to the shared error and exception fields or to QR-specific ones.
 * finalizeReservations completes reservations from the local problem and programme stores, so it
 * relies on the startup sync having filled them.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problems.communication.StudyProblemItemRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problems.database.StudyProblemItemLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication.StudyReservationsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationQRRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local.StudyProgrammeLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.remote.StudyProgrammeRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.study.utils.WorkManagerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launch calls have no receiver, so they resolve to the view model itself as the coroutine
 * scope. The error and exception fields used below are inherited from BaseCommunicationViewModel.
 */
class ReservationsViewModel(application: Application) : BaseCommunicationViewModel(application) {
    internal val authRepository = StudyAuthRemoteRepositoryImpl()
    internal val remoteRepository = StudyReservationsRemoteRepositoryImpl()
    internal val programmesRemoteRepository = StudyProgrammeRemoteRepositoryImpl()
    internal val programmesLocalRepository = StudyProgrammeLocalRepositoryImpl(application)
    internal val problemsRemoteRepository = StudyProblemItemRemoteRepositoryImpl()
    internal val problemsLocalRepository = StudyProblemItemLocalRepositoryImpl(application)
    internal val tokenRepository = TokenCommunicationRepositoryImpl()
    /**
     * Used only by workerWork to enqueue the study worker.
     */
    private val workManager: WorkManager = WorkManager.getInstance(application)
    /**
     * Each flag is set only after a successful fetch and local insert, and lives per view model
     * instance, so a new instance repeats the sync. Example: problems succeed and programmes fail,
     * so the next sync retries programmes alone.
     */
    internal var initProgrammesSyncSuccessful: Boolean = false
    internal var initProblemsSyncSuccessful: Boolean = false
    /**
     * Cached after the first QR send that gets a token, so later sends skip the lookup.
     */
    internal var userIdentification: String? = null


    val resultList = MutableLiveData<List<ReservationResponse>>()

    /**
     * Set to true only after reservationDetail has been assigned, so an observer reacting to true
     * can read the detail.
     */
    var reservationLoaded = MutableLiveData<Boolean>()

    /**
     * Reading this before a getReservation success throws UninitializedPropertyAccessException.
     * Each later success replaces it.
     */
    lateinit var reservationDetail: ReservationResponse

    /* USE ON START APP - SET ONE TIME WORK */
    fun workerWork() {
        // With KEEP, a request under this name that is still enqueued or running stays and the new
        // one is dropped, so repeated syncs do not stack workers.
        workManager.enqueueUniqueWork("Study_unique_work", ExistingWorkPolicy.KEEP, WorkManagerUtils.studyWorkOneTimeRequest)
    }

    /*
    AT THE START OF THE APP - SYNCHRONIZATION - SYNCHRONOUS OPERATIONS
    - Synchronize problems
    - Synchronize programmes
     */
    suspend fun syncStudyModuleAtStartUp() {

        //Auth
        val authResponse = withContext(Dispatchers.IO) {
            // Built from refreshToken, which was read once at construction, so a token stored
            // later is not picked up by this instance.
            val studyAccessTokenRequest = StudyAccessTokenRequest(refreshToken = refreshToken)
            authRepository.getStudyAuthAccessTokenResponse(studyAccessTokenRequest)
        }
        // Only a token success leads on. An auth error or exception goes to the shared fields and
        // skips the sync, the reservations and the worker.
        when (authResponse) {
            is CommunicationResult.Success -> {

                // The block runs while either sync has not succeeded yet. Once both flags are
                // true, a later call skips both syncs.
                if (!initProblemsSyncSuccessful || !initProgrammesSyncSuccessful){
                    /*
                    SYNCHRONIZATION -
                    - Synchronize problems
                    - Synchronize programmes
                     */
                    // This job runs on IO, so its failures are posted to the main thread.
                    val syncJob = launch(Dispatchers.IO) {
                        // The access token fetched above serves the sync too, as it serves the
                        // reservations below.
                        val tokenResponse: CommunicationResult<StudyAccessTokenResponse> = authResponse
                        when (tokenResponse) {
                            is CommunicationResult.Success -> {
                                /* PROBLEM SYNC */
                                if (!initProblemsSyncSuccessful){
                                    val problemsResponse = withContext(Dispatchers.IO) {
                                        // The token response data is turned into an auth header
                                        // for the request.
                                        problemsRemoteRepository.getStudyProblemItems(UserIdentificationUtil.getAccessTokenAuthHeader(tokenResponse.data))
                                    }
                                    // An error or exception leaves initProblemsSyncSuccessful
                                    // false, so the next sync fetches problems again, while
                                    // programmes are still tried in this pass.
                                    when (problemsResponse) {
                                        is CommunicationResult.Success -> {
                                            problemsLocalRepository.insert(problemsResponse.data)
                                            initProblemsSyncSuccessful = true
                                        }

                                        is CommunicationResult.Error -> {
                                            error.postValue(problemsResponse.error)

                                        }

                                        is CommunicationResult.Exception -> {
                                            exception.postValue(problemsResponse.exception)

                                        }
                                    }
                                }

                                /* PROGRAMMES SYNC */
                                if (!initProgrammesSyncSuccessful){
                                    val programmesResponse = withContext(Dispatchers.IO) {
                                        programmesRemoteRepository.getStudyProgrammes(UserIdentificationUtil.getAccessTokenAuthHeader(tokenResponse.data))
                                    }
                                    when (programmesResponse) {
                                        is CommunicationResult.Success -> {

                                            // Each programme is inserted as its own one-element
                                            // list, so N programmes mean N insert calls.
                                            for (it in programmesResponse.data) {
                                                programmesLocalRepository.insert(listOf(it))
                                            }
                                            initProgrammesSyncSuccessful = true
                                        }

                                        is CommunicationResult.Error -> {
                                            error.postValue(programmesResponse.error)

                                        }

                                        is CommunicationResult.Exception -> {
                                            exception.postValue(programmesResponse.exception)

                                        }
                                    }
                                }


                            }

                            is CommunicationResult.Error -> {
                                error.postValue(tokenResponse.error)

                            }

                            is CommunicationResult.Exception -> {
                                exception.postValue(tokenResponse.exception)

                            }
                        }
                    }

                    // Waiting here keeps reservations from being completed against stores the sync
                    // is still filling. After join, the flags the job set are visible to this
                    // coroutine.
                    syncJob.join()
                }

                // The reservations are loaded on every sync (start, refresh, return from a
                // detail or scan), after the problems and programmes they are completed from.
                SyncStudyModuleAtStartUp(this@ReservationsViewModel, authResponse)()

                // The worker is enqueued from a child coroutine, only after a successful auth and
                // only once the reservations call has returned.
                launch {
                    /* RUN STUDY DATA WORK */
                    workerWork()
                }
            }

            is CommunicationResult.Error -> {
                // setValue must run on the main thread, so this branch depends on the caller's
                // context being the main thread.
                error.value = authResponse.error

            }

            is CommunicationResult.Exception -> {
                exception.value = authResponse.exception

            }
        }
    }

    fun getReservation(id: String) {
        // Token first, then the detail by id, both on IO. The results are set back on the launch
        // context with value.
        launch {

            val tokenResponse = withContext(Dispatchers.IO) {
                getReservationTokenResult()
            }
            when (tokenResponse) {
                is CommunicationResult.Success -> {
                    val result = withContext(Dispatchers.IO) {
                        getReservationResult(tokenResponse, id)
                    }

                    when (result) {
                        is CommunicationResult.Success -> {
                            reservationDetail = result.data
                            reservationLoaded.value = true
                        }

                        is CommunicationResult.Error -> {
                            error.value = result.error

                        }

                        is CommunicationResult.Exception -> {
                            exception.value = result.exception

                        }
                    }
                }

                is CommunicationResult.Error -> {

                    // Only token failures are logged here; failures of the detail call go straight
                    // to the fields.
                    Log.d("ReservationDetailLog", "error")
                    error.value = tokenResponse.error
                }

                is CommunicationResult.Exception -> {

                    Log.d("ReservationDetailLog", "exception")
                    exception.value = tokenResponse.exception
                }
            }
        }
    }

    /**
     * Keeps only reservations that pass isReservationValid and fills their problems and programme
     * from the local stores. The given objects are changed in place, and the returned list holds
     * the same instances. Example: three reservations, one invalid, give a two-item list whose
     * items carry problem lists wherever the local lookup found any.
     */
    internal suspend fun finalizeReservations(list: List<ReservationResponse>): List<ReservationResponse> {
        val arrayListToReturn = ArrayList<ReservationResponse>()

        for (reservation in list) {
            if (reservation.isReservationValid()) {
                val reservationProblemsIds = reservation.studyProblemsItemsIds
                // A null or empty id list leaves studyProblems as it was, and so does a lookup
                // that finds nothing.
                if (reservationProblemsIds?.isEmpty() == false) {
                    val fullProblems = problemsLocalRepository.getProblems(reservationProblemsIds)
                    if (fullProblems?.isNotEmpty() == true) {
                        // A fresh list replaces any previous value, so repeated finalizing does
                        // not duplicate problems.
                        reservation.studyProblems = ArrayList()
                        reservation.studyProblems!!.addAll(fullProblems)
                    }
                }
                if (reservation.studyFieldId != null) {
                    val studyProgrammeId = reservation.studyFieldId
                    // The programme is looked up in the local store by the field id converted to
                    // Long.
                    reservation.studyProgramme =
                        programmesLocalRepository.get(studyProgrammeId!!.toLong())
                }
                arrayListToReturn.add(reservation)
            }
        }
        return arrayListToReturn
    }

    /**
     * QR sending reports through these three fields of its own. Token failures are sent both here
     * and to the shared error and exception fields.
     */
    val successSendQRCode = MutableLiveData<Boolean>()
    val errorSendQRCode = MutableLiveData<CommunicationError>()
    val exceptionSendQRCode = MutableLiveData<Throwable>()

    fun sendQRCode(reservation: ReservationQRRequest) {
        launch {

            val tokenResponse = withContext(Dispatchers.IO) {
                sendQRCodeTokenResult()
            }
            when (tokenResponse) {
                is CommunicationResult.Success -> {

                    // The identification is fetched once and cached in userIdentification.
                    if (userIdentification == null){
                        userIdentification = UserIdentificationUtil.getUserIdentification()!!
                    }

                    // The user UUID is written into the caller's request object before it is sent.
                    reservation.userUUID = userIdentification!!

                    val result = withContext(Dispatchers.IO) {
                        sendQRCodeResult(tokenResponse, reservation)
                    }
                    // Only a success sets successSendQRCode; failures leave it untouched, so
                    // observers must watch the error and exception fields too.
                    when (result) {
                        is CommunicationResult.Success -> {
                            successSendQRCode.value = true
                        }

                        is CommunicationResult.Error -> {
                            errorSendQRCode.value = result.error

                        }

                        is CommunicationResult.Exception -> {
                            exceptionSendQRCode.postValue(result.exception)

                        }
                    }

                }

                is CommunicationResult.Error -> {
                    error.value = tokenResponse.error
                    errorSendQRCode.value = tokenResponse.error

                }

                is CommunicationResult.Exception -> {
                    exception.value = tokenResponse.exception
                    exceptionSendQRCode.postValue(tokenResponse.exception)

                }
            }
        }
    }

    /**
     * Read from shared preferences when the view model is built. syncStudyModuleAtStartUp builds
     * its token request from it.
     */
    internal val refreshToken: String =
        SharedPreferencesManager.getRefreshToken(application)

    val logOutUser = MutableLiveData<Boolean>()

    /**
     * Posts true only when both the token step and the logout call with the given token succeed.
     * Every other outcome posts false, and no error details reach the shared fields.
     */
    fun logOutUser(token: String) {
        launch {
            val tokenResponse = withContext(Dispatchers.IO) {
                logOutUserTokenResult()
            }
            when (tokenResponse) {

                is CommunicationResult.Success -> {
                    val result = withContext(Dispatchers.IO) {
                        logOutUserResult(tokenResponse, token)
                    }
                    when (result) {

                        is CommunicationResult.Success -> {
                            logOutUser.postValue(true)
                        }

                        is CommunicationResult.Error -> {
                            logOutUser.postValue(false)

                        }

                        is CommunicationResult.Exception -> {
                            logOutUser.postValue(false)
                        }
                    }
                }

                is CommunicationResult.Error -> {
                    logOutUser.postValue(false)
                }

                is CommunicationResult.Exception -> {
                    logOutUser.postValue(false)
                }
            }
        }
    }
}
