/*
 * Loads study problem categories and problem items from the remote API, publishes them through
 * LiveData and caches them in local repositories, and toggles favourite problems stored locally.
 * Each remote fetch first exchanges the stored refresh token for an access token on the IO
 * dispatcher, then requests the data with that token, then writes either the result or the base
 * class's error or exception LiveData. The favourites list combines the fetched item list with the
 * favourites table through the intersection lambda. Search filters only the items already fetched
 * into memory.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.StringUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database.StudyFavouriteProblemLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problems.communication.StudyProblemItemRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problems.database.StudyProblemItemLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.communication.StudyProblemsCategoryRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database.StudyProblemsCategoriesLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.StudyUtils
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyRequestViewModel(app: Application) : BaseCommunicationViewModel(app) {

    // repositories
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)
    /**
     * Used before every remote fetch to turn the refresh token, which is read once when the view
     * model is built, into a new access token.
     */
    private val authRepository = StudyAuthRemoteRepositoryImpl()
    private val problemCategoryRemoteRepository = StudyProblemsCategoryRemoteRepositoryImpl()
    private val problemCategoryLocalRepository = StudyProblemsCategoriesLocalRepositoryImpl(app)
    /**
     * Filled only by a successful remote category fetch, never from the local database.
     */
    private val problemCategoryResultList = MutableLiveData<List<StudyProblemsCategoryResponse>>()

    private val problemItemRemoteRepository = StudyProblemItemRemoteRepositoryImpl()
    private val problemItemLocalRepository = StudyProblemItemLocalRepositoryImpl(app)
    /**
     * Holds the last remotely fetched items; searchProblems and the favourites list both read from
     * it.
     */
    private val problemItemsResultList = MutableLiveData<List<StudyProblemItemResponse>>()

    /**
     * Its getAll LiveData is the second source of the favourites list below.
     */
    private val favouriteProblemsLocalRepository = StudyFavouriteProblemLocalRepositoryImpl(app)
    // the wrapper defers access to intersection, which is initialized below
    private val favouriteProblemsList = StudyRequestMediatorLiveData(
        problemItemsResultList,
        favouriteProblemsLocalRepository.getAll()
    ) { listA: List<StudyProblemItemResponse>?, listB: List<StudyFavouriteProblem>? ->
        intersection(listA, listB)
    }

    // getters
    fun getProblemCategoryResultList(): MutableLiveData<List<StudyProblemsCategoryResponse>> {
        // Hands out the mutable LiveData itself, so callers can also set its value.
        return problemCategoryResultList
    }

    fun getProblemItemsResultList(): MutableLiveData<List<StudyProblemItemResponse>> {
        return problemItemsResultList
    }

    //local database
    fun getProblemItemsByCategory(categoryId: Int): LiveData<List<StudyProblemItemResponse>> {
        // Reads the cached items from the local database and does not touch
        // problemItemsResultList.
        return problemItemLocalRepository.getAllByCategory(categoryId)
    }

    fun getAllFavouritesProblems(): LiveData<List<StudyFavouriteProblem>> {
        return favouriteProblemsLocalRepository.getAll()
    }

    /**
     * Toggles the favourite state. If a favourite row exists for problemId it is deleted,
     * otherwise a new one is inserted. For example, the first call with 7 adds problem 7 and a
     * second call with 7 removes it. The launched Job is returned.
     */
    fun setFavouriteProblem(problemId: Int) = viewModelScope.launch{
        val fproblem = favouriteProblemsLocalRepository.getByProblemId(problemId)
        fproblem?.let {
            deleteFavouriteProblem(fproblem)
        } ?: run {
            favouriteProblemsLocalRepository.insert(
                StudyFavouriteProblem(problemId = problemId)
            )
        }
    }
    private suspend fun deleteFavouriteProblem(favouriteProblem: StudyFavouriteProblem){
        favouriteProblemsLocalRepository.delete(
            favouriteProblem
        )
    }

    /**
     * Returns the combined list of fetched items that are marked as favourites.
     */
    fun getFavouriteProblemsList(): StudyRequestMediatorLiveData<List<StudyProblemItemResponse>, List<StudyFavouriteProblem>, List<StudyProblemItemResponse>> {
        return favouriteProblemsList
    }

    /**
     * Keeps the items of listA whose id equals some problemId in listB, in listA's order. If
     * either list is null the result is empty. For example, items with ids [1, 2, 3] and
     * favourites [3, 1] give items [1, 3]. An item is added once for each matching favourite row,
     * so duplicate problemIds produce duplicate items.
     */
    private val intersection:(
        listA: List<StudyProblemItemResponse>?,
        listB: List<StudyFavouriteProblem>?)
        -> List<StudyProblemItemResponse> =
        { listA: List<StudyProblemItemResponse>?,
          listB: List<StudyFavouriteProblem>? ->
            val listC: MutableList<StudyProblemItemResponse> = mutableListOf()
            listA?.forEach { itemA ->
                if(listB != null) {
                    listB.forEach { listItemB ->
                        if(itemA.id == listItemB.problemId){
                            listC.add(itemA)
                        }
                    }
                }

            }
            listC
        }

    // communication with api
    fun getStudyProblemCategories() {
        // Does the authentication and fetch inside the base class's launch. The network calls run
        // on Dispatchers.IO, and the LiveData writes happen after withContext returns.
        launch {
            val authenticationResult = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }
            // Categories are requested only when authentication succeeds, using an auth header
            // built from the token response.
            if (authenticationResult is CommunicationResult.Success) {
                val categoriesResult = withContext(Dispatchers.IO) {
                    problemCategoryRemoteRepository.getStudyProblemsCategories(
                        UserIdentificationUtil.getAccessTokenAuthHeader(authenticationResult.data)
                    )
                }
                when (categoriesResult) {
                    is CommunicationResult.Success -> {
                        Log.e("StudyRequestViewModel", "getStudyProblemCategories: ${categoriesResult.data}")
                        // Publishes the categories first and then caches them through the local
                        // repository.
                        getProblemCategoryResultList().value = categoriesResult.data
                        problemCategoryLocalRepository.insert(categoriesResult.data)
                    }
                    is CommunicationResult.Error -> error.value = categoriesResult.error
                    is CommunicationResult.Exception -> exception.value =
                        categoriesResult.exception
                }
            } else if (authenticationResult is CommunicationResult.Error) {
                // An authentication failure is reported through the same error and exception
                // LiveData as a fetch failure, and no category request is made.
                error.value = authenticationResult.error
            } else if (authenticationResult is CommunicationResult.Exception) {
                exception.value = authenticationResult.exception
            }
        }
    }

    /**
     * Follows the same token-then-fetch sequence as getStudyProblemCategories, requesting a fresh
     * access token on each call.
     */
    fun getStudyProblemItems() {
        launch {
            val authenticationResult = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }
            if (authenticationResult is CommunicationResult.Success) {
                val problemItemsResult = withContext(Dispatchers.IO) {
                    problemItemRemoteRepository.getStudyProblemItems(
                        UserIdentificationUtil.getAccessTokenAuthHeader(authenticationResult.data)
                    )
                }
                when (problemItemsResult) {
                    is CommunicationResult.Success -> {
                        // Updates the in-memory list that search and favourites read, then caches
                        // the items locally.
                        getProblemItemsResultList().value = problemItemsResult.data
                        problemItemLocalRepository.insert(problemItemsResult.data)
                    }
                    is CommunicationResult.Error -> error.value = problemItemsResult.error
                    is CommunicationResult.Exception -> exception.value =
                        problemItemsResult.exception
                }
            } else if (authenticationResult is CommunicationResult.Error) {
                // When authentication fails, no item request is sent.
                error.value = authenticationResult.error
            } else if (authenticationResult is CommunicationResult.Exception) {
                exception.value = authenticationResult.exception
            }

        }
    }

    /**
     * Matches by substring after passing both the query and each item's language-selected name
     * through StringUtils.convertIntoSearchableString. A null name is treated as an empty string.
     * Only problemItemsResultList is searched, so the result is empty until a remote fetch has
     * succeeded.
     */
    fun searchProblems(text: String): List<StudyProblemItemResponse> {
        val searchedText = StringUtils.convertIntoSearchableString(text)
        val result = mutableListOf<StudyProblemItemResponse>()
        problemItemsResultList.value?.let { list ->
            list.forEach { problem ->
                if (StringUtils.convertIntoSearchableString(
                        StudyUtils.getLanguageText(
                            problem.name,
                            problem.nameEn
                        ).orEmpty()
                    ).contains(searchedText)
                ) {
                    result.add(problem)
                }
            }
        }
        // Returns a new list in the order of the fetched items, and the published LiveData is left
        // unchanged.
        return result
    }
}
