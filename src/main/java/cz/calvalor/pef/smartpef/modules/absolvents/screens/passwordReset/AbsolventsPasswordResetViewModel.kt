/*
 * Holds the password-reset screen state in a StateFlow and turns UI callbacks into copies of that
 * state. Editing the email clears any error text. sendPasswordReset rejects an empty email first,
 * then a badly formed one, by storing a string resource id in errorText. Only then does it call
 * the repository, opening the login dialog on HTTP 200 and setting isError otherwise.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AbsolventsPasswordResetViewModel @Inject constructor(
    val app: Application,
    private val absolventsRepository: AbsolventsRemoteRepositoryImpl
) : AndroidViewModel(app) {
    /**
     * The mutable flow stays private, so screens see only the read-only state and every change
     * goes through this class's update calls.
     */
    private val _state = MutableStateFlow(AbsolventsPasswordResetUiState())
    val state: StateFlow<AbsolventsPasswordResetUiState> = _state.asStateFlow()

    fun onEmailChange(email: String) {
        _state.update { currentState: AbsolventsPasswordResetUiState ->
            currentState.copy(
                errorText = null,
                email = email
            )
        }
    }

    fun toggleLoginDialog() {
        _state.update { currentState: AbsolventsPasswordResetUiState ->
            currentState.copy(isLoginDialogOpen = !_state.value.isLoginDialogOpen)
        }
    }

    /**
     * Flips the flag, so calling it after a failed request sets isError back to false.
     */
    fun toggleIsError() {
        _state.update { currentState: AbsolventsPasswordResetUiState ->
            currentState.copy(isError = !currentState.isError)
        }
    }

    private fun checkEmail(): Int? {
        val emailPattern = "^\\S+@\\S+\\.\\S+\$"
        val emailMatch = state.value.email.contains(Regex(emailPattern))

        return if (!emailMatch) R.string.email_format_error else null
    }

    fun sendPasswordReset() {
        // An empty email also fails this check, but the emptiness branch below runs first, so the
        // user sees absolvents_empty_email instead.
        val passedEmailCheck = checkEmail()
        val isAllFilled =
            state.value.email.isNotEmpty()
        if (isAllFilled) {
            if (passedEmailCheck == null) {
               // The request runs in viewModelScope, so it is cancelled if the ViewModel is
               // cleared before the response arrives.
               viewModelScope.launch {
                   try {
                       val response = absolventsRepository.sendPasswordReset(state.value.email)
                       // Only the exact code 200 counts as success; any other code, such as 204 or
                       // 400, sets isError.
                       if (response.code() == 200) {
                           _state.update { currentState: AbsolventsPasswordResetUiState ->
                               currentState.copy(
                                   isLoginDialogOpen = true
                               )
                           }
                       } else {
                           _state.update { currentState: AbsolventsPasswordResetUiState ->
                               currentState.copy(
                                   isError = true
                               )
                           }
                       }
                   } catch (_: Exception) {
                       // Network or conversion failures raise the same isError flag as a non-200
                       // response.
                       _state.update { currentState: AbsolventsPasswordResetUiState ->
                           currentState.copy(
                               isError = true
                           )
                       }
                   }
               }
            } else {
                _state.update { currentState: AbsolventsPasswordResetUiState ->
                    currentState.copy(errorText = passedEmailCheck)
                }
            }
        } else {
            _state.update { currentState: AbsolventsPasswordResetUiState ->
                currentState.copy(errorText = R.string.absolvents_empty_email)
            }
        }
    }
}
