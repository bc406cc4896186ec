/*
 * Drives the news main screen by keeping a single NewsMainUiState in a StateFlow and replacing it
 * with modified copies. Server news arrives page by page through BasePaginator. Each successful
 * page is appended to pagingNews, then regrouped by day and re-filtered for the chosen category.
 * Saved news goes into a local repository, and its images are stored as JPEG files in the app's
 * files directory named "<id>_title.jpg" and "<id>_<n>.jpg", from which localNews is rebuilt.
 * Search, category selection and the per-item bottom-sheet menu all derive their lists from
 * pagingNews and the current state.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import cz.calvalor.pef.smartpef.common.BasePaginator
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.data.CategoryLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.InternalStoragePhoto
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.database.NewsLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.utils.containsAudienceObjectWithValue
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.utils.containsCategoryObjectWithValue
import cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.utils.containsFacultyObjectWithValue
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.toEntity
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.toListNewsResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Application gives access to the files directory and serves as the context for Coil and
 * Density. newsRepository serves server data and localRepository holds saved news.
 */
@HiltViewModel
class NewsMainViewModel @Inject constructor(
    private val app: Application,
    private val newsRepository: NewsRepository,
    private val localRepository: NewsLocalRepositoryImpl
): AndroidViewModel(app) {

    companion object {
        private const val TAG = "NewsMainViewModel"
    }

    /**
     * Every change goes through update with copy, so each single write is atomic. A sequence of
     * several updates is not atomic as a whole.
     */
    private val _state = MutableStateFlow(NewsMainUiState())
    val state = _state.asStateFlow()

    /**
     * Before each request onRequest waits 2 seconds, builds an auth header from the stored access
     * token and asks for numberOfItemsPerLoad items of nextPage. getNextKey ignores the result and
     * always returns page + 1.
     */
    private val paginator = BasePaginator(
        initialKey = _state.value.page,
        onLoadUpdate = { isLoading ->
            _state.update { it.copy(isPagerLoading = isLoading) }
        },
        onRequest = {nextPage ->
            delay(2000L)
            val header = UserIdentificationUtil.getAccessTokenAuthHeader(SharedPreferencesManager.getAccessToken(app))
            newsRepository.fetchNews(header, _state.value.numberOfItemsPerLoad, nextPage)
                   },
        getNextKey = { _ ->
            _state.value.page + 1
                     } ,
        onError = { _ ->
            _state.update { it.copy(loadError = true, isPagerLoading = false) }
                  },
        onSuccess = { data, newKey ->
            val currentNews = _state.value.pagingNews
            val newList = if (currentNews != null){
                // When pagingNews is null, as it is right after reload, the page replaces the
                // list; otherwise it is appended, so 10 stored items plus a page of 10 gives 20.
                // An empty page sets wasEndReached, which stops later loadNextItems calls.
                currentNews + data
            } else{ null }
            _state.update { it.copy(
                pagingNews = if(it.pagingNews == null) data else newList,
                wasEndReached = data.isEmpty(),
                page = newKey,
            ) }
            if(data.isEmpty()){
                // An empty page clears the loader flag explicitly here.
                _state.update { it.copy(isPagerLoading = false) }
            }
            filterNewsByDate()
            updateChosenCategory(_state.value.chosenCategoryId)
        }
    )

    /**
     * Loading starts as soon as the ViewModel is created, so the screen gets data without an
     * explicit call.
     */
    init {
        reload()
    }

    /**
     * Reads a one-shot "refresh_screen" flag from the current back stack entry. The flag is
     * removed in both branches, so it acts only once, and only a true value triggers reload. A
     * current back stack entry must exist, or the !! throws.
     */
    fun checkReloadState(navigation: INewsNavigationRouter){
        if(navigation.navigationController.currentBackStackEntry!!.savedStateHandle.contains("refresh_screen")) {
            if (navigation.navigationController.currentBackStackEntry!!.savedStateHandle.get<Boolean>("refresh_screen")==true){
                navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Boolean>(
                    "refresh_screen"
                )
                reload()
            } else {
                navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Boolean>(
                    "refresh_screen"
                )
            }
        }
    }

    /**
     * Returns the Job so that reload can join it. Once wasEndReached is set, the call does
     * nothing.
     */
    fun loadNextItems() = viewModelScope.launch {
            if(!_state.value.wasEndReached)
                paginator.loadNextItems()
        }

    fun reload(){
        paginator.reset()
        // Setting pagingNews to null makes the next paginator success replace the list instead of
        // appending to it.
        _state.update { it.copy(reload = true, loadError = false, pagingNews = null, page = 0, wasEndReached = false) }
        viewModelScope.launch {
            // Local news loads concurrently and is not joined. The other steps run in sequence, so
            // categories are set before the first page arrives and the date grouping runs after
            // it.
            getLocalNews()
            getNewsCategories().join()
            loadNextItems().join()
            filterNewsByDate().join()
        }
    }

    fun updateNewIdDashBoard(newId: Long?) {
        _state.update { it.copy(newIdDashboard = newId) }
    }
    //region LocalNews
    private fun getLocalNews(){
        viewModelScope.launch {
            // localNews becomes null when the local repository gives no convertible list.
            _state.update { it.copy(localNews = findLocalImages()) }
        }
    }

    /**
     * Converts stored entities to NewsResponse and sets localTitleImage on each item in place. The
     * image stays null when that item has no readable title file.
     */
    private suspend fun findLocalImages(): List<NewsResponse>? {
        val localNews = localRepository.getNews().toListNewsResponse() ?: return null

        for (response in localNews) {
            val titleImage = loadTitlePhoto(response.id)
            response.localTitleImage = titleImage?.bmp
        }

        return localNews
    }

    private suspend fun loadTitlePhoto(id: Long): InternalStoragePhoto? {
        // Listing, reading and decoding the files are blocking calls, so they run on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            val files = app.applicationContext.filesDir.listFiles()
            files?.filter {
                // Uses the readable file named "<id>_title.jpg". The result is
                // null when there is no such file or the directory can't be listed.
                it.canRead() && it.isFile && it.name.endsWith(".jpg") && it.name == "${id}_title.jpg"
            }?.map {
                val bytes = it.readBytes()
                // decodeByteArray gives null for bytes it cannot decode, so the photo can carry a
                // null bitmap.
                val bmp = BitmapFactory.decodeByteArray(bytes,0, bytes.size)
                InternalStoragePhoto(it.name,bmp)
            }?.firstOrNull()
        }
    }
    //endregion

    //region NewsCategories
    private fun getNewsCategories() = viewModelScope.launch {
        when(val response = newsRepository.fetchNewsCategories()){
            is CommunicationResult.Success -> {
                // Builds the category list as a synthetic entry with id -1 and English label
                // "All", then the server categories, then a synthetic entry with id -2 and English
                // label "Saved".
                val newsCategoryResponseList = arrayListOf<CategoryResponse>()
                // Id -1 is the value updateChosenCategory treats as "no filter".
                newsCategoryResponseList.add(
                    CategoryResponse(-1,"", hashMapOf("cz" to CategoryLocalizedAttributesDTO(
                        "V\u0161echno"
                    ), "en" to CategoryLocalizedAttributesDTO("All")))
                )
                newsCategoryResponseList.addAll(response.data)
                newsCategoryResponseList.add(
                    CategoryResponse(-2,"", hashMapOf("cz" to CategoryLocalizedAttributesDTO(
                        "Ulo\u017een\u00e9"
                    ), "en" to CategoryLocalizedAttributesDTO("Saved")))
                )
                // reload is cleared here only when news is already present; otherwise
                // filterNewsByDate clears it after the first page.
                if(_state.value.pagingNews != null) {
                    _state.update { it.copy(categories = newsCategoryResponseList, reload = false) }
                } else {
                    _state.update { it.copy(categories = newsCategoryResponseList) }
                }
            }

            is CommunicationResult.Error ->{
                // A failed category fetch marks the screen as errored and ends the reload state.
                _state.update { it.copy(loadError = true, reload = false) }
            }

            is CommunicationResult.Exception ->{
                _state.update { it.copy(loadError = true, reload = false) }
            }
        }

    }
    //endregion

    private fun filterNewsByDate() = viewModelScope.launch {
        // Keeps the first 10 characters of the current date. This must match the format of
        // getDayMonthYearFromUnixTime for any item to count as today's.
        val today = DateAndTimeUtils.getCurrentDate().take(10)
        if(_state.value.pagingNews != null) {
            val news = _state.value.pagingNews!!.toMutableList()
            val todayNews =
                _state.value.pagingNews!!.filter {
                    DateAndTimeUtils.getDayMonthYearFromUnixTime(it.created).equals(today)
                }
            val yesterdayNews =
                _state.value.pagingNews!!.filter {
                    DateAndTimeUtils.isYesterdayEnFormat(DateAndTimeUtils.getDayMonthYearFromUnixTime(it.created))
                }

            // removeAll relies on equality, so every item in the today or yesterday groups drops
            // out of the remainder.
            news.removeAll(todayNews)
            news.removeAll(yesterdayNews)
            // The descending sort makes news.first() the newest remaining item, which the step
            // below depends on.
            if(news.size>1) {
                news.sortByDescending {
                    it.created
                }
            }

            // With no news from today or yesterday, the newest remaining day is shown separately
            var otherNews = arrayListOf<NewsResponse>()
            if( todayNews.isEmpty() && yesterdayNews.isEmpty() && news.isNotEmpty()){
                // Example: with no items from today or yesterday and the newest remaining item
                // from some earlier day, every item from that day moves to otherNews and the rest
                // stay in olderNews.
                val date = DateAndTimeUtils.getDayMonthYearFromUnixTime(news.first().created)

                otherNews = news.filter { newsResponse ->
                    DateAndTimeUtils.getDayMonthYearFromUnixTime(newsResponse.created).equals(date)
                } as ArrayList<NewsResponse>
                news.removeAll(otherNews)
            }

            // This is where reload normally ends. When pagingNews is null, none of the groups
            // change.
            _state.update {
                it.copy(
                    reload = false,
                    todaysNews = todayNews,
                    yesterdayNews = yesterdayNews,
                    olderNews = news,
                    noTodayAndYesterdayNews =  otherNews
                )
            }

        }
    }


    //region NewsMenu
    fun updateChosenNewMenu(newId: Long?) {
        // Opens the menu by replacing the sheet state with a new expanded one. checkSaveState then
        // refreshes isNewSaved for this item asynchronously.
        _state.update { it.copy(bottomSheetState = ModalBottomSheetState(ModalBottomSheetValue.Expanded, Density(app)), chosenNewMenuId = newId) }
        checkSaveState()
    }

    fun hideNewMenu() {
        _state.update { it.copy(bottomSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(app))) }
    }
    //endregion

    //region Category
    fun updateChosenCategory(categoryId: Int) {
        // Id -1 sets newsChosenCategory to null, which stands for no filtering; any other id
        // builds a filtered list.
        if (categoryId == -1){
            _state.update { it.copy(chosenCategoryId = categoryId, newsChosenCategory = null) }
        } else{
            val filteredNews = arrayListOf<NewsResponse>()
            if(_state.value.pagingNews != null && _state.value.pagingNews!!.isNotEmpty()){
                for(new in _state.value.pagingNews!!){
                    // An item is added once for each matching category entry, so an item that
                    // lists the same id twice appears twice.
                    for (category in new.category) {
                        if (category.id == categoryId) {
                            filteredNews.add(new)
                        }
                    }
                }
            }
            // An empty or null pagingNews gives an empty list, not null, for any id other than -1.
            _state.update { it.copy(chosenCategoryId = categoryId, newsChosenCategory = filteredNews) }
        }
    }
    //endregion

    //region Search
    fun onSearchTextChange(changedText: String) {
        // The new text is stored first because the filter below reads it back from state.
        _state.update { it.copy(searchText = changedText) }
        // Empty text clears the matches instead of matching everything.
        if (state.value.searchText.isEmpty() || state.value.searchText == ""){
            _state.update { it.copy(matchedNews = arrayListOf()) }
        } else {
            // An item matches when the text occurs, ignoring case, in its localized title, text or
            // place name, in its start or end date string, or in its audience, faculty or category
            // through the helper extensions. With pagingNews null the result is null.
            _state.update { it.copy(matchedNews = state.value.pagingNews?.filter { newsResponse ->
                val title = LocalizationUtils.getLocalizedAttributes(newsResponse.localizedAttributes)?.title
                val text = LocalizationUtils.getLocalizedAttributes(newsResponse.localizedAttributes)?.text
                val place = newsResponse.place?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) }?.name
                val start = newsResponse.startDate
                val end = newsResponse.endDate
                title?.contains(state.value.searchText,true) == true
                        || text?.contains(state.value.searchText,true) == true
                        || place?.contains(state.value.searchText,true) == true
                        || start?.contains(state.value.searchText,true) == true
                        || end?.contains(state.value.searchText,true) == true
                        ||  newsResponse.audience.containsAudienceObjectWithValue(state.value.searchText)
                        ||  newsResponse.faculty.containsFacultyObjectWithValue(state.value.searchText)
                        ||  newsResponse.category.containsCategoryObjectWithValue(state.value.searchText)
            }) }
        }
    }

    fun onClearClick() {
        _state.update { it.copy(searchText = "", matchedNews = emptyList()) }
    }
    //endregion

    //region NewsSave
    fun saveNewClick() {
        // Nothing is chosen, so there is nothing to save or delete.
        if(state.value.chosenNewMenuId == null) return
        viewModelScope.launch {
            // Acts as a toggle based on isNewSaved, which checkSaveState set when the menu opened.
            if (state.value.isNewSaved) {
                localRepository.deleteNewById(state.value.chosenNewMenuId!!)
                // Matches every .jpg whose name starts with "<id>_", so both the title file and the
                // numbered image files are found.
                val localPhotos = loadPhotos()
                for (localPhoto in localPhotos) {
                    deletePhotoFromInternalStorage(localPhoto.name)
                }
                // Refreshes the saved flag and the local list after deletion.
                checkSaveState()
                getLocalNews()
                return@launch
            } else {
                // localDetailNew is cleared first so that the null check below can only pass on a
                // fresh fetch.
                _state.update { it.copy(localSaving = true, localDetailNew = null) }
                Log.e(TAG,"LocalSaving started" )
                // Joins the fetch so localDetailNew is set before it is read. A failed fetch
                // leaves it null, which ends the save with localSaving reset.
                getNewById().join()
                if (state.value.localDetailNew == null) {
                    _state.update { it.copy(localSaving = false) }
                    return@launch
                }
                // The entity is stored before any image is downloaded. Image failures only leave
                // files out and do not undo the insert.
                localRepository.insertNew(state.value.localDetailNew!!.toEntity())

                val coverPhoto = loadTitlePhoto(state.value.chosenNewMenuId!!)

                // The title image is downloaded only when no title file exists yet and the item
                // has a non-empty URL.
                if (coverPhoto == null && !state.value.localDetailNew!!.titleImageUrl.isNullOrEmpty()) {
                    Log.e(TAG, "Title photo saved")
                    Log.e(TAG, "${state.value.chosenNewMenuId!!}_title")
                    savePhotoToInternalStorage("${state.value.chosenNewMenuId!!}_title",getBitmap(state.value.localDetailNew!!.titleImageUrl!!))
                }
                if (!state.value.localDetailNew!!.imageUrls.isNullOrEmpty()) {
                    // Numbering starts at 1, so two image URLs become "<id>_1.jpg" and
                    // "<id>_2.jpg". A null bitmap from getBitmap skips that file.
                    for ((i, image) in state.value.localDetailNew!!.imageUrls!!.withIndex()) {
                        Log.e(TAG, "Photo saved")
                        Log.e(TAG, "${state.value.chosenNewMenuId!!}_${i + 1}")
                        savePhotoToInternalStorage("${state.value.chosenNewMenuId!!}_${i + 1}",getBitmap(image))
                    }
                }
                _state.update { it.copy(localSaving = false) }
                Log.e(TAG,"LocalSaving finished" )
                checkSaveState()
                getLocalNews()
            }
        }
    }

    /**
     * Decodes every readable .jpg whose name starts with "<chosenNewMenuId>_". The underscore
     * keeps id 1 from matching files of id 12. When the directory cannot be listed, the result is
     * an empty list.
     */
    private suspend fun loadPhotos(): List<InternalStoragePhoto> {
            return withContext(Dispatchers.IO) {
                val files = app.applicationContext.filesDir.listFiles()
                files?.filter {
                    it.canRead() && it.isFile && it.name.endsWith(".jpg") && it.name.startsWith("${state.value.chosenNewMenuId}_")
                }?.map {
                    val bytes = it.readBytes()
                    val bmp = BitmapFactory.decodeByteArray(bytes,0, bytes.size)
                    InternalStoragePhoto(it.name,bmp)
                } ?: listOf()
            }
        }

    private fun savePhotoToInternalStorage(filename: String, bmp: Bitmap?): Boolean {
        // A null bitmap means nothing is written and the result is false.
        if(bmp == null) return false
        return try {
            // Callers pass names without an extension, and ".jpg" is appended here. MODE_PRIVATE
            // replaces any existing file of that name.
            app.applicationContext.openFileOutput("$filename.jpg", MODE_PRIVATE).use { stream ->
                if(!bmp.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                    // A failed compress is turned into an IOException so it shares the catch below
                    // and yields false.
                    throw IOException("Cant save bitmap")
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private suspend fun getBitmap(url: String):Bitmap?{
        // A new ImageLoader is built on each call, and execute suspends until the request
        // finishes.
        val loading = ImageLoader(app.applicationContext)
        val request = ImageRequest.Builder(app.applicationContext)
            .data(url)
            .build()

        // A failed request or a non-bitmap drawable gives null.
        val result = (loading.execute(request) as? SuccessResult)?.drawable
        return (result as? BitmapDrawable)?.bitmap
    }

    private fun deletePhotoFromInternalStorage(filename: String):Boolean{
        return try {
            // deleteFile returns false when the file is not removed, and any exception also yields
            // false.
            app.applicationContext.deleteFile("$filename.jpg")
        } catch (e: Exception){
            e.printStackTrace()
            false
        }
    }

    private fun checkSaveState(){
        // Without a chosen item the flag keeps its old value.
        if(state.value.chosenNewMenuId == null) return
        var checkIsNotNull: NewEntity? = null
        viewModelScope.launch {
            checkIsNotNull = localRepository.getNewById(state.value.chosenNewMenuId!!)
            // isNewSaved becomes true only when the local repository has an entity with that id.
            // The update lands after the coroutine finishes, not when this function returns.
            _state.update { it.copy(isNewSaved = checkIsNotNull != null) }
        }
    }
    //endregion

    private fun getNewById() = viewModelScope.launch {
        // Requires chosenNewMenuId to be non-null; saveNewClick checks this before calling. On
        // error or exception loadError is set and localDetailNew stays unchanged.
        when(val response = newsRepository
            .fetchNewById(id = state.value.chosenNewMenuId!!)){
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(
                        localDetailNew = response.data
                    )
                }
            }
            is CommunicationResult.Error -> {
                _state.update { it.copy(loadError = true) }
            }
            is CommunicationResult.Exception -> {
                _state.update { it.copy(loadError = true) }
            }
        }
    }

}
