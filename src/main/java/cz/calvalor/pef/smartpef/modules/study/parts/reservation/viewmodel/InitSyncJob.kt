/*
 * Starts two independent coroutines in the caller's scope. One fetches study problem items and the
 * other fetches study programmes, each from its remote repository on the IO dispatcher, with an
 * auth header built from the token result. A successful fetch is stored in the matching local
 * repository and sets that sync's own flag on the view model. Errors and exceptions from either
 * fetch go to the view model's shared error and exception holders. invoke returns as soon as both
 * coroutines are launched, not when they finish, so the flags may be set later and in either
 * order.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InitSyncJob(
    private val viewModel: ReservationsViewModel,
    private val tokenResult: CommunicationResult<StudyAccessTokenResponse>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The two launches run at the same time and either can finish first; both write to the
            // same error holder, so a later failure replaces an earlier one.
            scope.launch {
                withContext(Dispatchers.IO) {
                    viewModel.problemsRemoteRepository.getStudyProblemItems(
                        UserIdentificationUtil.getAccessTokenAuthHeader(
                            (tokenResult as CommunicationResult.Success).data
                        )
                    )
                }.let {
                    when (it) {
                        is CommunicationResult.Success -> {
                            viewModel.problemsLocalRepository.insert(it.data)
                            // The flag is set only after insert returns, so it means the items are
                            // stored locally, not just fetched.
                            viewModel.initProblemsSyncSuccessful = true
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

            scope.launch {
                withContext(Dispatchers.IO) {
                    viewModel.programmesRemoteRepository.getStudyProgrammes(
                        UserIdentificationUtil.getAccessTokenAuthHeader(
                            (tokenResult as CommunicationResult.Success).data
                        )
                    )
                }.let {
                    when (it) {
                        is CommunicationResult.Success -> {
                            viewModel.programmesLocalRepository.insert(it.data)
                            viewModel.initProgrammesSyncSuccessful = true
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
        } catch (e: Exception) {

        }
    }

}
