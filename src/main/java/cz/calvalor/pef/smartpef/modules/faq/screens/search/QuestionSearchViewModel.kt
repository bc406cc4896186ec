/*
 * Drives an FAQ search screen by loading category and question previews from the repository,
 * copying category icon names onto questions, and merging locally stored recent searches into one
 * state flow. initScreen runs these steps in a fixed order by joining each launched job, because
 * each later step reads state written by the earlier one. Each user action (typing, clearing,
 * picking a category) updates state and then recomputes matchedQuestions through
 * findMatchingQuestions, which falls back to recent searches when no filter is active. A failed
 * fetch sets isError but does not stop the steps after it.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class QuestionSearchViewModel @Inject constructor(
    app: Application,
    private val faqRepository: IFAQRepository,
    private val lastSearchLocalRepository: LastSearchLocalRepository,
) :
    AndroidViewModel(app) {

    private val _state: MutableStateFlow<FAQSearchUiState> =
        MutableStateFlow(FAQSearchUiState())
    val state = _state.asStateFlow()

    /**
     * Holds the collector of stored searches, so a repeated fetchLastSearchQuestions cancels the
     * previous collection before starting a new one.
     */
    private var lastSearchJob: Job? = null

    fun initScreen() {
        _state.update {
            it.copy(isLoading = true, isError = false)
        }
        viewModelScope.launch {
            // join makes each step wait for the previous one: mapQuestionCategoryIcons needs both
            // categoriesPreview and questionsPreview, and fetchLastSearchQuestions needs
            // questionsPreview.
            getCategories().join()
            getQuestionsPreview().join()
            mapQuestionCategoryIcons().join()
            fetchLastSearchQuestions()
        }
    }

    /**
     * Returns the launched Job so initScreen can join it. On success, categories are ordered by
     * localized name, and a null name sorts before any other name.
     */
    private fun getCategories() = viewModelScope.launch {
        when (val fetchCategoriesResult = faqRepository.fetchCategoriesPreview()) {
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(categoriesPreview =
                    fetchCategoriesResult.data.sortedBy { question ->
                        LocalizationUtils.getLocalizedAttributes(question.localizedAttributes)?.name
                    },
                    )
                }
            }

            is CommunicationResult.Error -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }

            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }
        }
    }

    private fun fetchLastSearchQuestions() {
        _state.update {
            it.copy(lastSearchedQuestions = emptyList())
        }

        val lastSearchList: MutableList<QuestionCategoryPreviewResponse> = mutableListOf()

        lastSearchJob?.cancel()
        // With no loaded questions no stored search can be matched, so collection is skipped and
        // matches are recomputed directly, which also ends loading.
        if (state.value.questionsPreview.isNotEmpty()) {
            lastSearchJob = viewModelScope.launch {
                // The set and lastSearchList live for the whole collection. Because of the
                // short-circuit &&, an objectID is added only after it matches a question, so
                // stored IDs "5", "5", "7" yield questions 5 and 7 once each.
                val existingQuery = HashSet<String>()
                lastSearchLocalRepository.getLastSearchItems()
                    .collect {
                        if (it.isNotEmpty()) {
                            // Newest first, so lastSearchedQuestions shows the most recent search
                            // at the top.
                            val sortedItems = if (it.size > 1)
                                it.sortedByDescending { query -> query.timestamp }
                            else it
                            sortedItems.forEach { category ->
                                state.value.questionsPreview.firstOrNull { query ->
                                    query?.id.toString() == category.objectID && existingQuery.add(
                                        category.objectID
                                    )
                                }?.let { result ->
                                    lastSearchList.add(result)
                                }
                                // The list is published only once the loop reaches the last
                                // element of sortedItems, located with indexOf.
                                val item = sortedItems.indexOf(category)
                                if (item == sortedItems.size - 1) {
                                    findMatchingQuestions()
                                    _state.update {odp ->
                                        odp.copy(lastSearchedQuestions = lastSearchList.toList())
                                    }
                                    // This call runs after lastSearchedQuestions is published, so
                                    // an unfiltered view picks up the new list.
                                    findMatchingQuestions()
                                }
                            }
                        } else {
                            // An empty stored list still recomputes matches so that isLoading is
                            // cleared.
                            findMatchingQuestions()
                        }
                    }
            }
        } else {
            findMatchingQuestions()
        }
    }

    /**
     * The same list becomes both the source for filtering and the initial match list.
     */
    private fun getQuestionsPreview() = viewModelScope.launch {
        when (val fetchQuestionsResult = faqRepository.fetchQuestionsPreview()) {
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(
                        questionsPreview = fetchQuestionsResult.data,
                        matchedQuestions = fetchQuestionsResult.data
                    )
                }
            }

            is CommunicationResult.Error -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }

            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(isLoading = false, isError = true)
                }
            }
        }
    }

    internal fun findMatchingQuestions() {
        val searchText = state.value.searchText
        // With no text and no category, recent searches are shown and isMatchedQuestionsEmpty
        // stays false, even when that list is empty.
        if (searchText.isBlank() && state.value.chosenCategoryId == null) {
            _state.update {
                it.copy(isLoading = false, isMatchedQuestionsEmpty = false, matchedQuestions = state.value.lastSearchedQuestions)
            }
            return
        }
        var newQuestions = state.value.questionsPreview

        // The category filter is applied before the text filter.
        if (state.value.chosenCategoryId != null) {
            newQuestions = newQuestions.filter {
                (it?.categoryID == state.value.chosenCategoryId)
            }
        }

        if (!searchText.isBlank()) {
            // A question is kept when searchText occurs case-insensitively in the question or
            // answer of either the localized or the reverse-localized attributes, so "exam"
            // matches "Exams". Null entries drop out because their let yields null, not true. The
            // !! throws if LocalizationUtils returns null.
            newQuestions = newQuestions.filter {
                (it?.let { it1 ->
                    LocalizationUtils.getLocalizedAttributes(it1.localizedAttributes)!!.question.contains(
                        searchText,
                        ignoreCase = true
                    )
                } == true ||
                        it?.let { it1 ->
                            LocalizationUtils.getLocalizedAttributes(it1.localizedAttributes)!!.answer.contains(
                                searchText,
                                ignoreCase = true
                            )
                        } == true ||
                        it?.let { it1 ->
                            LocalizationUtils.getReverseLocalizedAttributes(it1.localizedAttributes)!!.question.contains(
                                searchText,
                                ignoreCase = true
                            )
                        } == true ||
                        it?.let { it1 ->
                            LocalizationUtils.getReverseLocalizedAttributes(it1.localizedAttributes)!!.answer.contains(
                                searchText,
                                ignoreCase = true
                            )
                        } == true)
            }
        }

        _state.update {
            // isMatchedQuestionsEmpty is refreshed here and on the unfiltered path above.
            it.copy(isLoading = false, isMatchedQuestionsEmpty = newQuestions.isEmpty(), matchedQuestions = newQuestions)
        }
    }

    /**
     * Only the text is cleared, so an active category filter still applies.
     */
    fun onClearClick() {
        _state.update {
            it.copy(searchText = "")
        }
        findMatchingQuestions()
    }

    /**
     * Sets iconName in place on each question whose categoryID equals a category id. Questions
     * without a matching category keep their current iconName.
     */
    private fun mapQuestionCategoryIcons() = viewModelScope.launch {
        val newQuestions = state.value.questionsPreview
        newQuestions.forEach { question ->
            state.value.categoriesPreview.firstOrNull {
                it?.id == question?.categoryID
            }?.iconName?.let { question?.iconName = it }
        }
        _state.update {
            it.copy(questionsPreview = newQuestions)
        }
    }

    fun setCategoryInState(chosenCategoryId: Long) {
        // Choosing the already selected category clears the category filter
        _state.update{
            it.copy(
                chosenCategoryId = if (state.value.chosenCategoryId == null || state.value.chosenCategoryId != chosenCategoryId){
                    chosenCategoryId
                } else{
                    null
                }
            )
        }
        findMatchingQuestions()
    }

    /**
     * Matches are recomputed on every call, on the caller's thread.
     */
    fun setSearchText(searchText: String) {
        _state.update {
            it.copy(searchText = searchText)
        }
        findMatchingQuestions()
    }
}
