/*
 * Background job that runs only when a refresh token is stored. It exchanges the token for an
 * access token, fetches the user's reservations and passes their UUIDs to the notification helper.
 * It then enqueues its own next one-time run under a unique work name, so scheduling chains from
 * run to run through WorkManagerUtils.studyWorkOneTimeRequest. A failed token or reservation
 * request, or any thrown exception, returns Result.retry before the next run is enqueued, leaving
 * rescheduling to WorkManager's backoff.
 */
package cz.calvalor.pef.smartpef.modules.study

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import cz.calvalor.pef.smartpef.common.NotificationUtils
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.communication.StudyReservationsAPI
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.study.utils.WorkManagerUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Work class handling periodic work. Refreshing tokens and checking reservations on background
 */
class StudyWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    /**
     * Reservation service created for each worker instance from the shared Retrofit instance.
     */
    private val studyReservationsAPI = RetrofitConnection.retrofit.create(StudyReservationsAPI::class.java)
    private val authRepository = StudyAuthRemoteRepositoryImpl()
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val refreshToken = SharedPreferencesManager.getRefreshToken(applicationContext)
            // An empty stored token skips all network calls and only schedules the next run.
            if (refreshToken != "") {
                val getAccessToken = withContext(Dispatchers.IO) {
                    authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(refreshToken = refreshToken))
                }
                // Any result other than Success ends the run with retry, without scheduling the
                // next run.
                when (getAccessToken) {
                    is CommunicationResult.Success -> {
                        val getReservationsResponse =
                            studyReservationsAPI.getReservations(UserIdentificationUtil.getAccessTokenAuthHeader(getAccessToken.data))
                        if (getReservationsResponse.isSuccessful) {
                            // A null body or result makes !! throw, and the catch below turns that
                            // into retry.
                            val reservationUUIDsToCheck = getReservationsResponse.body()!!.result!!
                            NotificationUtils.clearReservationNotificationByQueueItemUUID(reservationUUIDsToCheck)
                            // With KEEP, this request is dropped while unfinished work named
                            // Study_unique_work exists, so runs do not stack.
                            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                                "Study_unique_work",
                                ExistingWorkPolicy.KEEP,
                                WorkManagerUtils.studyWorkOneTimeRequest
                            )
                            Result.success()
                        } else {
                            return@withContext Result.retry()
                        }
                    }
                    else -> { return@withContext Result.retry() }
                }
            }
        } catch (e: Exception) { return@withContext Result.retry() }
        // This step is also reached after the request block above completes without throwing
        // and succeeds.
        try {
            // Enqueue the next run, also when there is no refresh token
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "Study_unique_work",
                ExistingWorkPolicy.KEEP,
                WorkManagerUtils.studyWorkOneTimeRequest
            )
            // Success is reported only after the next run has been enqueued.
            return@withContext Result.success()
        } catch (e: Exception) { }
        // Reached only when enqueueing the next run threw.
        return@withContext Result.retry()
    }
}
