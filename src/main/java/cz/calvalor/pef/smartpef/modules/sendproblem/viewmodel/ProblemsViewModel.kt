/*
 * Handles sending a problem. It first sends the report, and only when the server's response gives
 * a positive photo count does it upload the pictures, one call each, against the returned id.
 * Failures of the report step are posted to the base view model's error or exception values, while
 * upload progress is shown through system notifications. All work runs in a coroutine on
 * Dispatchers.IO, so results are posted rather than set.
 */
package cz.calvalor.pef.smartpef.modules.sendproblem.viewmodel

import android.app.Application

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.NotificationUtils
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.AppLogger
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemRequest
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemResponse
import cz.calvalor.pef.smartpef.modules.sendproblem.repository.RemoteProblemsRepository
import cz.calvalor.pef.smartpef.modules.sendproblem.repository.RemoteProblemsRepositoryImpl

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProblemsViewModel(private val app: Application):
    BaseCommunicationViewModel(app) {

    companion object{
        private const val TAG = "ProblemsViewModel"
    }

    /**
     * Each view model builds its own repository, and with it its own ProblemsAPI instance.
     */
    private val remoteRepository: RemoteProblemsRepository = RemoteProblemsRepositoryImpl(app)

    fun sendProblem(problemRequest: ProblemRequest, picturesPaths: List<String>){
        launch(Dispatchers.IO) {
            val result = remoteRepository.sendProblems(problemRequest)
            if (result is CommunicationResult.Success) {
                result.data.apply {
                    // With zero photos nothing more happens, and no success value is posted.
                    if (this.photosCount > 0){
                        uploadPictures(this, picturesPaths)
                    }
                }
            } else if (result is CommunicationResult.Error) {
                error.postValue(result.error)
            } else if (result is CommunicationResult.Exception) {
                exception.postValue(result.exception)
            }
        }
    }

    /**
     * Uploads run one after another. The completion notice appears only when every upload
     * succeeds. With 3 photos and one failure, the count stops at 2 and no notice is shown. If
     * none succeed and none are rejected, the start notice stays.
     */
    private suspend fun uploadPictures(problem: ProblemResponse, picturesPaths: List<String>){
        // Created fresh for each run, this records that the start notice was already cleared, so a
        // later Success or Error does not clear it again.
        val startNotificationCleared = AtomicBoolean(false)
        val uploadedCount = AtomicInteger(0)

        // The singular text is used only when exactly one photo is expected; any other count uses
        // the plural string.
        val message = if (problem.photosCount == 1){
            app.getString(R.string.common_photo_upload_message_start)
        } else {
            app.getString(R.string.common_photos_upload_message_start)
        }

        // The returned id is kept so that this same notice can be cleared later.
        val notificationId = NotificationUtils.showBasicNotification(
            app, NotificationDefinition.Builder(message).build()
        )

        val problemId = problem.id

        // Loops over the server's photosCount, not the list size, so picturesPaths must hold at
        // least that many entries or indexing throws. The index becomes the name argument: with 3
        // photos, the paths at 0..2 go up as "0", "1", "2".
        for (i in 0 until problem.photosCount) {
            when (val result =
                remoteRepository.uploadProblemPicture(picturesPaths[i], problemId, i.toString())) {
                is CommunicationResult.Success -> {
                    if (!startNotificationCleared.get()){
                        startNotificationCleared.set(true)
                        NotificationUtils.clearNotification(app, notificationId)
                    }

                    uploadedCount.getAndIncrement()

                    // Reached only on the success that brings the count to photosCount, such as
                    // the third of 3; the inner singular check is then true only when photosCount
                    // is 1.
                    if (uploadedCount.get() == problem.photosCount){
                        val completeMessage = if (uploadedCount.get() == 1){
                            app.getString(R.string.common_photo_upload_message_complete)
                        } else {
                            app.getString(R.string.common_photos_upload_message_complete)
                        }

                        NotificationUtils.showBasicNotification(
                            app, NotificationDefinition.Builder(completeMessage).build()
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    // getAndSet tests and marks in one step, so the notice is cleared only if no
                    // earlier Success or Error did it. Each failed upload posts its own Error.
                    if (!startNotificationCleared.getAndSet(true)){
                        NotificationUtils.clearNotification(app, notificationId)
                    }
                    error.postValue(result.error)
                }
                is CommunicationResult.Exception -> {
                    // Error results are reported, and exceptions are only logged; either way the
                    // loop carries on.
                    AppLogger.logError(TAG, result.exception.message)
                }
            }
        }
    }
}
