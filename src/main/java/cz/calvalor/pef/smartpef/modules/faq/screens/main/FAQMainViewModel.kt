/*
 * Drives the FAQ main screen by loading question and category previews from the remote repository,
 * sorting each list by its localized lowercase text, copying category icons onto questions and
 * then keeping a live favourites list from local storage. initScreen runs these steps one after
 * another in a single coroutine, joining each job before starting the next. The order matters
 * because icon mapping reads both preview lists from state, and favourite mapping reads the
 * question previews. Every result is written into one immutable UI state exposed as a StateFlow.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionLocalizedAttributes
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository
import cz.calvalor.pef.smartpef.modules.faq.repository.QuestionLocalRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FAQMainViewModel @Inject constructor(
    private val app: Application,
    private val faqRepository: IFAQRepository,
    private val questionLocalRepository: QuestionLocalRepository,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Only this class writes the state; each change goes through update with copy, so observers
     * always receive a whole new state object.
     */
    private val _state = MutableStateFlow(FAQMainUiState())

    val state: StateFlow<FAQMainUiState> = _state.asStateFlow()

    /**
     * Keeps the favourites collector so that a repeated initScreen cancels the old collection
     * first; otherwise two collectors would both write favoriteQuestions.
     */
    private var favoritesJob: Job? = null

    init {
        initScreen()
    }

    fun initScreen() {
        // isLoading is cleared only by an error branch below or by the first favourites emission,
        // not by a successful preview fetch.
        _state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            val questionJob = getQuestionsPreview()
            questionJob.join()
            val categoryJob = getCategoriesPreview()
            categoryJob.join()
            // Runs only after both fetches have finished, so it sees whichever lists they stored.
            mapQuestionCategoryIcons().join()
            // This job collects a flow, so join returns only when that collection ends; it is the
            // last step, so nothing waits behind it.
            getFavoriteQuestions().join()
        }
    }

    /**
     * Copies the stored flag into state, then sets the stored value to false.
     */
    fun getShowSnackbarFromDatastore() {
        viewModelScope.launch {
            _state.update {
                it.copy(showSnackbar = dataStoreRepository.getShowSnackbarQuestionDetail())
            }

            // The flag is reset after it is read, so the snackbar is shown once per stored true
            // value.
            dataStoreRepository.setShowSnackbarQuestionDetail(false)
        }
    }

    fun setShowSnackBar(show: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(showSnackbar = show) }
        }
    }

    private fun getQuestionsPreview(): Job {
        return viewModelScope.launch {
            when (val response = faqRepository.fetchQuestionsPreview()) {
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            questionsPreview = response.data.sortedBy {
                                // Nullable keys sort first, and lowercase makes the order
                                // case-insensitive. For example, keys "b", null and "Apple" become
                                // null, "Apple", "b".
                                LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.question?.lowercase()
                            },
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    // An error keeps any lists already held in state and only flags the failure.
                    _state.update { it.copy(isLoading = false, isError = true) }
                }

                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isLoading = false, isError = true) }
                }
            }
        }
    }

    private fun getCategoriesPreview(): Job {
        return viewModelScope.launch {
            when (val response = faqRepository.fetchCategoriesPreview()) {
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            categoriesPreview = response.data.sortedBy {
                                // Sorts by category name, with the same null-first,
                                // case-insensitive rule as the question previews.
                                LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name?.lowercase()
                            },
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    _state.update { it.copy(isLoading = false, isError = true) }
                }

                is CommunicationResult.Exception -> {
                    _state.update { it.copy(isLoading = false, isError = true) }
                }
            }
        }
    }

    private fun getFavoriteQuestions(): Job {
        favoritesJob?.cancel()
        return viewModelScope.launch {
            // The list is rebuilt from scratch on every emission, and the branch is chosen by the
            // question previews in state at that moment.
            questionLocalRepository.getFavouriteQuestions().collect() {
                var mappedFavorites = ArrayList<QuestionCategoryPreviewResponse?>()
                if (state.value.questionsPreview.isNotEmpty()) {
                    it.forEach() { q ->
                        val questionCategoryPreviewResponse = state.value.questionsPreview.find {
                            // A match compares the preview id's string form with the server ID, so
                            // id 42 matches "42". A favourite with no match adds null, so the list
                            // can hold nulls.
                            it?.id.toString() == q.getServerID()
                        }
                        mappedFavorites.add(questionCategoryPreviewResponse)
                    }
                } else {
                    // No previews loaded: build the entries from the locally stored favourites
                    it.forEach { questionLocal ->
                        val dummyLocalizedAttributes = QuestionLocalizedAttributes(
                            questionLocal.question ?: "",
                            questionLocal.answer ?: ""
                        )
                        // A missing server ID becomes -1. The same attributes are stored under
                        // both language keys, so lookup finds them in either language.
                        mappedFavorites.add(
                            QuestionCategoryPreviewResponse(
                                id = questionLocal.getServerID()?.toLong() ?: -1,
                                categoryID = -1,
                                iconName = questionLocal.itemCategory?.iconName ?: "ic_corona",
                                localizedAttributes = hashMapOf(
                                    "cz" to dummyLocalizedAttributes,
                                    "en" to dummyLocalizedAttributes
                                )
                            )
                        )
                    }
                }
                // Clears loading on each emission; null entries, and entries without a localized
                // question, sort first.
                _state.update { it.copy(isLoading = false, favoriteQuestions = mappedFavorites.sortedBy {
                    it?.let { favorite ->
                        LocalizationUtils.getLocalizedAttributes(favorite.localizedAttributes)
                    }?.question?.lowercase()
                }) }
            }
        }.also { favoritesJob = it }
    }

    private fun mapQuestionCategoryIcons(): Job {
        return viewModelScope.launch {
            state.value.questionsPreview.forEach {
                // Null previews have no categoryID to match and are skipped.
                if (it == null) return@forEach
                val categoryResponse = state.value.categoriesPreview.find { categoryPreviewResponse ->
                    categoryPreviewResponse?.id == it.categoryID
                }
                // Changes the preview object in place without calling update, so the StateFlow
                // does not emit for this change; the new icons show only when a later update
                // publishes state.
                categoryResponse?.iconName?.let { name -> it.iconName = name }
            }
        }
    }
}
