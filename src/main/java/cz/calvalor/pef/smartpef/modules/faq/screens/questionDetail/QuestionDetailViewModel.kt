/*
 * Drives the FAQ question detail screen: it loads one question from the server, with its category,
 * icon, related questions and the user's like, and merges these with a locally stored copy that
 * also serves as the favorites list. All results go into one immutable state object held in a
 * StateFlow, which the screen observes. initScreen must run first, because it stores the question
 * id that the like, favorite and history calls read later. Its loading steps are chained with join
 * so that each step sees what earlier steps wrote. If the network fails but a local copy exists,
 * the local copy is shown instead.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail

import android.app.Application
import android.icu.text.SimpleDateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.Category
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryLocalizedAttributes
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepository
import cz.calvalor.pef.smartpef.modules.faq.repository.QuestionLocalRepository
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt creates this view model. Besides the remote repositories, it uses a local question store
 * for favorites, a local store of recently opened questions, and a DataStore flag for a one-time
 * snackbar.
 */
@HiltViewModel
class QuestionDetailViewModel @Inject constructor(
    private val app: Application,
    private val faqRepository: IFAQRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val questionLocalRepository: QuestionLocalRepository,
    private val lastSearchLocalRepository: LastSearchLocalRepository,
    private val dataStoreRepository: DataStoreRepository
): AndroidViewModel(app)  {

    /**
     * Every change goes through update with copy, so observers always receive a new state object;
     * the screen sees only the read-only view below.
     */
    private val _state = MutableStateFlow(FaqDetailUiState())
    val state: StateFlow<FaqDetailUiState> = _state.asStateFlow()

    /**
     * Stays -1 until initScreen runs; addQuestionLike, removeQuestionLike and setFavoriteIcon use
     * whatever value is here, so calling them earlier sends -1.
     */
    private var questionID: Long = -1L

    /**
     * The pattern prints day and month without leading zeros and a four-digit year, each separated
     * by a dot and a space.
     */
    val simpleDate = SimpleDateFormat("d. M. yyyy")

    fun initScreen(questionId: Long){
        this.questionID = questionId

        // default state
        _state.update {
            // Clears any error from an earlier load, so the offline check below reacts only to
            // failures from this run.
            it.copy(
                isLoading = true,
                isError = false
            )
        }

        // The order matters: getCategory and getRelatedQuestions read the question that
        // getQuestion stored, and getIconName runs after the local lookup so that the server icon
        // name replaces the stored one.
        viewModelScope.launch {
            // This is called directly rather than launched, so the local copy and the favorite
            // flag are in the state before any network step starts.
            getQuestionLocalData(questionID)
            // A failed token refresh sets isError here, even though the question itself may still
            // load.
            isUserLoggedIn().join()
            getQuestion().join()
            getCategory().join()
            getIconName().join()
            getIsQuestionLiked().join()
            getRelatedQuestions().join()
            getIsQuestionFavorite().join()
            // Records the visit with the current time in whole seconds as a string; for example,
            // 12345678 ms gives "12345". This call is not joined, so loading ends without waiting
            // for the write.
            insertLastSearch(LastSearchEntity(null, questionID.toString(), (System.currentTimeMillis() / 1000).toString())) // insert or update last search
            // Falls back to the local copy only when the server question is missing, a local copy
            // exists and at least one step flagged an error; isError stays set.
            if (_state.value.question == null && _state.value.questionLocalData != null && _state.value.isError){ // step for offline mode
                _state.update {
                    val itemCategoryName = _state.value.questionLocalData?.itemCategory?.name ?: ""
                    // The placeholder category carries only the locally stored category name,
                    // under both the "cz" and "en" keys, so either language finds a name; a
                    // missing name becomes an empty string.
                    it.copy(
                        isLoading = false,
                        question = _state.value.questionLocalData?.toQuestionResponse(),
                        category = CategoryResponse(0, "", 0, 0, hashMapOf(Pair("cz", CategoryLocalizedAttributes(name = itemCategoryName)), Pair("en", CategoryLocalizedAttributes(name = itemCategoryName))), false)
                    )
                }
            }
            // This runs whether or not loading succeeded, so the spinner always stops once every
            // joined step has finished.
            _state.update {
                it.copy(
                    isLoading = false,
                )
            }
        }
    }

    /**
     * Reads the stored flag into the state and then stores false, so the snackbar shows on the
     * first visit only, unless something sets the flag again.
     */
    fun getShowSnackbarFromDatastore() {
        this.viewModelScope.launch {
            _state.update {
                it.copy(
                    showSnackbar = dataStoreRepository.getShowSnackbarQuestionDetail()
                )
            }
            dataStoreRepository.setShowSnackbarQuestionDetail(false)
        }
    }

    fun setShowSnackBar(show : Boolean){
        this.viewModelScope.launch {
            _state.update {
                it.copy(
                    showSnackbar = show
                )
            }
        }
    }

    /**
     * Toggles the favorite based on the flag passed in: null or false adds the question to the
     * local store, while true removes it. The state flag is flipped to match only after the store
     * call returns.
     */
    fun setFavoriteIcon(isQuestionFavorite: Boolean?): Unit {
        this.viewModelScope.launch {
            val isQuestionFavorite = isQuestionFavorite
            if (isQuestionFavorite == null || isQuestionFavorite == false) {
                val question = _state.value.question
                // The localized question text and answer come from whichever language
                // LocalizationUtils picks; with no question loaded, both stay null.
                val questionName = question?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) }?.question
                val answer = question?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) }?.answer

                val iconName = _state.value.iconName

                val categoryName = _state.value.category?.localizedAttributes?.let { LocalizationUtils.getLocalizedAttributes(it) }?.name
                // Missing values fall back to 0 for category id, like count and last update, so a
                // favorite can be saved even before server data arrives.
                val categoryID = question?.categoryID ?: 0
                val itemCategory = Category(categoryID, categoryName, iconName)

                val questionLikes = question?.likeCount ?: 0
                val questionLastUpdate = question?.lastUpdate ?: 0
                // The local row is keyed by the server id as a string, which is the same key
                // getQuestionLocalData looks it up by. The server like count is stored as
                // questionHelpedUser.
                val questionEntity = QuestionEntity(question = questionName, answer = answer, itemCategory = itemCategory, serverID = questionID.toString(), lastUpdate = questionLastUpdate, questionHelpedUser = questionLikes, isFavouriteQuestion = true)
                this@QuestionDetailViewModel.addQuestionToFavorites(questionEntity)
                _state.update {
                    it.copy(
                        isQuestionFavorite = true,
                    )
                }
            } else {
                this@QuestionDetailViewModel.removeQuestionFromFavorites(questionID)
                _state.update {
                    it.copy(
                        isQuestionFavorite = false,
                    )
                }
            }
        }
    }

    /**
     * Returns the Job so initScreen can wait for it. Without a stored refresh token, the user
     * counts as logged out and no request is made. Otherwise the refresh token is exchanged for an
     * access token, and success marks the user as logged in.
     */
    fun isUserLoggedIn(): Job {
        return viewModelScope.launch {
            if (!SharedPreferencesManager.doesRefreshTokenExist(app)) {
                _state.update {
                    it.copy(
                        isUserLoggedIn = false
                    )
                }
                return@launch
            }
            val refreshToken = SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)
            when(authRepository.getStudyAuthAccessTokenResponse(StudyAccessTokenRequest(refreshToken = refreshToken))){
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            isUserLoggedIn = true
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    // Failures do not set isUserLoggedIn to false; they leave its earlier value
                    // and only raise isError.
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the like with the stored access token as the auth header and the question id narrowed
     * to Int. Any failure raises isError and leaves the count and the flag unchanged.
     */
    fun addQuestionLike(): Job{
        return viewModelScope.launch {
            val accessToken = SharedPreferencesManager.getAccessToken(app)
            val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)
            when(val result = faqRepository.addQuestionLike(authHeader, questionID.toInt())){
                is CommunicationResult.Success -> {
                    _state.update {
                        // The count is changed on the question object the state already holds, and
                        // copy then emits a new state carrying that same object. For example, 5
                        // becomes 6; with no question loaded, nothing is counted.
                        it.question?.likeCount = (it.question?.likeCount ?: 0) + 1
                        it.copy(
                            isQuestionLiked = true,
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }
    /**
     * Mirrors addQuestionLike, but uses the remove call and clears isQuestionLiked on success.
     */
    fun removeQuestionLike(): Job{
        return viewModelScope.launch {
            val accessToken = SharedPreferencesManager.getAccessToken(app)
            val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)
            when(val result = faqRepository.removeQuestionLike(authHeader, questionID.toInt())){
                is CommunicationResult.Success -> {
                    _state.update {
                        // Subtracts one from the held question's count with no lower bound; for
                        // example, 6 becomes 5 and 0 becomes -1.
                        it.question?.likeCount = (it.question?.likeCount ?: 0) - 1
                        it.copy(
                            isQuestionLiked = false,
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the fetched question on success. On failure the question stays as it was, which is
     * null on first load; the offline fallback in initScreen checks for exactly that.
     */
    private fun getQuestion(): Job {
        return viewModelScope.launch {
            when(val result = faqRepository.fetchQuestion(questionID)){
                is CommunicationResult.Success -> {
                    val question = result.data
                    val userQuestionLikes = _state.value.userQuestionLikes
                    // isLiked is set on the fetched question only when userQuestionLikes in the
                    // state holds at least one entry; with null or an empty list, the server value
                    // is kept.
                    if (!userQuestionLikes.isNullOrEmpty()) {
                        question.isLiked = userQuestionLikes.containsId(questionID)
                    }
                    _state.update {
                        it.copy(
                            question = question
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * A linear scan that stops at the first like whose questionID matches; an empty list gives
     * false.
     */
    private fun List<LikeResponse>.containsId(id: Long) : Boolean {
        for (item in this)
            if (item.questionID == id)
                return true
        return false
    }

    /**
     * Sets isQuestionLiked from whether the user's likes include this question's id. Errors are
     * ignored, so the flag keeps its previous value.
     */
    private fun getIsQuestionLiked(): Job {
        return viewModelScope.launch {
            val accessToken = SharedPreferencesManager.getAccessToken(app)
            val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)
            when(val result = faqRepository.getLikesByUser(authHeader)){
                is CommunicationResult.Success -> {
                    _state.update {
                        val ids : List<Long> = result.data.map { like -> like.questionID }
                        it.copy(
                            isQuestionLiked = ids.contains(questionID)
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    // Do Nothing
                }
                is CommunicationResult.Exception -> {
                    // Do Nothing
                }
            }
        }
    }

    private fun getCategory(): Job {
        return viewModelScope.launch {
            // Skips the request when no question is in the state, for example after getQuestion
            // failed, leaving the category null for the offline fallback to fill.
            val question = _state.value.question ?: return@launch
            val categoryID = question.categoryID

            when(val result = faqRepository.fetchCategory(categoryID)){
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            category = result.data,
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    private fun getRelatedQuestions(): Job {
        return viewModelScope.launch {
            // With no question loaded, -1 is sent as the category id.
            when(val result = faqRepository.fetchCategoryQuestions( _state.value.question?.categoryID ?: -1)){
                is CommunicationResult.Success -> {
                    // Sorts by the lowercased localized question text so that case does not affect
                    // the order; entries without text have a null key, which Kotlin sorts before
                    // any text.
                    var tmpRelatedQuestions = result.data
                        .sortedBy {
                            LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.question?.lowercase()
                        }
                    // Remove question from categoryQuestions
                    tmpRelatedQuestions = tmpRelatedQuestions.filter {
                        // Drops the open question from its own related list by comparing ids.
                        it.id != questionID
                    }
                    _state.update {
                        it.copy(
                            relatedQuestions = tmpRelatedQuestions,
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Marks the question as favorite when a local copy was found; it never sets the flag to false.
     */
    private fun getIsQuestionFavorite(): Job {
        return viewModelScope.launch {
            val question = _state.value.questionLocalData
            if (question != null) {
                _state.update {
                    it.copy(
                        isQuestionFavorite = true,
                    )
                }
            }
        }
    }

    /**
     * Looks up this question in the preview list and stores its iconName. When the question is not
     * in the list, or the request fails, iconName becomes null, replacing the name taken from the
     * local copy.
     */
    private suspend fun getIconName(): Job {
        return viewModelScope.launch {
            when(val result = faqRepository.fetchQuestionsPreview()){
                is CommunicationResult.Success -> {
                    _state.update {
                        val categoryQuestion = result.data.firstOrNull { preview -> preview.id == questionID }
                        val iconName = categoryQuestion?.iconName
                        it.copy(
                            iconName = iconName
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            iconName = null
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            iconName = null
                        )
                    }
                }
            }
        }
    }

    private suspend fun addQuestionToFavorites(question: QuestionEntity) {
        questionLocalRepository.insertQuestion(question)
    }

    private suspend fun removeQuestionFromFavorites(id: Long) {
        questionLocalRepository.deleteQuestion(id)
    }

    /**
     * Loads the locally stored question by its id as a string. When one exists, the question
     * counts as a favorite, and its stored category icon and data go into the state; otherwise the
     * state is left untouched.
     */
    private suspend fun getQuestionLocalData(id: Long) {
        val question = questionLocalRepository.getQuestionByID(id.toString())
        if (question != null) {
            _state.update {
                it.copy(
                    isQuestionFavorite = true,
                    iconName = question.itemCategory?.iconName,
                    questionLocalData = question
                )
            }
        }
    }

    /**
     * Inserts a history row when none exists for this object id, and updates the existing row
     * otherwise, so a repeat visit takes the update path instead of inserting again.
     */
    private fun insertLastSearch(lastSearch: LastSearchEntity) {
        viewModelScope.launch {
            val lastSearchItem = lastSearchLocalRepository.getLastSearchItemById(lastSearch.objectID)
            if (lastSearchItem == null)
                lastSearchLocalRepository.insertLastSearch(lastSearch)
            else
                lastSearchLocalRepository.updateLastSearch(lastSearch)
        }
    }
}
