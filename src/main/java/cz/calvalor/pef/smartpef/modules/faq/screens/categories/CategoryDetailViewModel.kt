/*
 * Loads one FAQ category and its questions and exposes them as a read-only StateFlow. initScreen
 * stores the id, sets loading, then runs the category fetch and the question fetch one after the
 * other in viewModelScope. Both fetches read the stored categoryId and write only through
 * _state.update, so the category appears first and loading ends once the questions arrive or a
 * fetch fails.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.categories

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryDetailViewModel @Inject constructor(
    private val app: Application,
    private val faqRepository: IFAQRepository
) : AndroidViewModel(app) {

    /**
     * Holds -1 until initScreen sets it; both fetch methods read it, so they must run only after
     * initScreen.
     */
    private var categoryId: Long = -1

    private val _state = MutableStateFlow(FAQCategoryDetailState())
    val state: StateFlow<FAQCategoryDetailState> = _state.asStateFlow()

    fun initScreen(categoryId: Long) {
        this.categoryId = categoryId
        // Clears any earlier error flag, so a repeated call starts again from a plain loading
        // state.
        _state.update { currentState ->
            currentState.copy(
                isLoading = true,
                isError = false
            )
        }
        // Load the category first, then its questions
        viewModelScope.launch {
            // Joining each Job holds the question fetch until the category coroutine has finished,
            // whatever its result.
            getCategory().join()
            getCategoryQuestions().join()
        }
    }

    private fun getCategoryQuestions(): Job = viewModelScope.launch {
        val result = faqRepository.fetchCategoryQuestions(categoryId)
        if (result is CommunicationResult.Success) {
            _state.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    categoryQuestions = result.data.sortedBy {
                        // Sorts by the lowercased localized question text, so "b" and "A" order as
                        // "A", "b"; a null key sorts before every text.
                        LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.question?.lowercase()
                    },
                )
            }
        } else if (result is CommunicationResult.Error) {
            // Error and Exception results are handled alike: loading ends and the error flag is
            // set.
            _state.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    isError = true
                )
            }
        } else if (result is CommunicationResult.Exception) {
            _state.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }
    }

    private fun getCategory(): Job = viewModelScope.launch {
        val result = faqRepository.fetchCategory(categoryId)
        if (result is CommunicationResult.Success) {
            // A successful category load leaves isLoading true; only the question fetch or a
            // failure ends loading.
            _state.update { currentState ->
                currentState.copy(
                    category = result.data
                )
            }
        } else if (result is CommunicationResult.Error) {
            _state.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    isError = true
                )
            }
        } else if (result is CommunicationResult.Exception) {
            _state.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }
    }
}
