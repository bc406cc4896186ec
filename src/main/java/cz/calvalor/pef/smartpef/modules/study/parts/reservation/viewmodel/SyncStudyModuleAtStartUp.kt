/*
 * Fetches the user's reservations on the IO dispatcher, using an auth header built from the token
 * result, and publishes the outcome through the view model. Unlike the problems and programmes
 * sync, invoke suspends until the request has finished and its result has been handled.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncStudyModuleAtStartUp(
    private val viewModel: ReservationsViewModel,
    private val tokenResult: CommunicationResult<StudyAccessTokenResponse>
) {

    suspend operator fun invoke() {
        // The identification is filled in only when it is missing, so an existing value on the
        // view model is kept across runs.
        if (viewModel.userIdentification == null)
            viewModel.userIdentification = UserIdentificationUtil.getUserIdentification()!!

        withContext(Dispatchers.IO) {
            viewModel.remoteRepository.getReservations(
                UserIdentificationUtil.getAccessTokenAuthHeader(
                    (tokenResult as CommunicationResult.Success).data
                )
            )
        }.let {
            when (it) {
                is CommunicationResult.Success -> {
                    // Raw reservations go through the view model's finalizeReservations before
                    // they are placed in resultList.
                    viewModel.resultList.value = viewModel.finalizeReservations(it.data)
                }

                is CommunicationResult.Error -> {
                    viewModel.error.value = it.error
                }

                is CommunicationResult.Exception -> {
                    viewModel.exception.postValue(it.exception)
                }
            }
        }
    }
}
