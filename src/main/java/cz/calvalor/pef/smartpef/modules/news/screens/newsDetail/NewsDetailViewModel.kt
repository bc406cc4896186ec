/*
 * Shows the detail of one news item and lets the user save or unsave it for offline reading.
 * startSetup must run first, because it stores the id and the isLocal flag that getNewById reads
 * from state. On the remote path the item is fetched, and checkSaveState then looks up the local
 * database to set isSaved. On the local path the saved row is read first, and then JPEG files
 * named "<id>_title.jpg" and "<id>_<n>.jpg" are decoded from app-private storage and attached to
 * it. saveNewClick writes or deletes that row and those files.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.data.InternalStoragePhoto
import cz.calvalor.pef.smartpef.modules.news.database.NewsLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.toEntity
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.toNewsDetailResponse
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class NewsDetailViewModel @Inject constructor(
    private val app: Application,
    private val newsRepository: NewsRepository,
    private val localRepository: NewsLocalRepositoryImpl,
) : AndroidViewModel(app) {

    companion object {
        private const val TAG = "NewsDetailViewModel"
    }


    /**
     * Starts with isLoading true, so the screen shows loading before startSetup has run.
     */
    private val _state: MutableStateFlow<NewsDetailUiState> = MutableStateFlow(NewsDetailUiState(isLoading = true))
    val state = _state.asStateFlow()

    /**
     * Must come before any other call, since getNewById reads newId and isLocal from the state
     * written here.
     */
    fun startSetup(id: Long, isLocal:Boolean) {
        _state.update { it.copy(newId = id, isLocal = isLocal) }
        getNewById()
    }

    /**
     * The Success branch of getNewById does not clear isLoading itself, so this lookup ends
     * loading on the remote path. isSaved is true when a row exists for newId.
     */
    private fun checkSaveState() {
        var localNew: NewEntity? = null
        viewModelScope.launch {
            localNew = localRepository.getNewById(state.value.newId)
            _state.update {
                it.copy(
                    isLoading = false,
                    isSaved = localNew != null
                )
            }
        }
    }

    /**
     * Returns the Job so getNewById can join it before reading newsDetail. isSaved is forced true
     * because the item came from storage, and newsDetail becomes null if no row is found.
     */
    private fun getLocalNew(): Job {
        var localNew: NewEntity? = null
        return viewModelScope.launch {
            localNew = localRepository.getNewById(state.value.newId)
            _state.update {
                it.copy(
                    newsDetail = localNew?.toNewsDetailResponse(),
                    isSaved = true
                )
            }
        }
    }

    /**
     * isSaved is read before each launch and toggled synchronously at the end, so the UI flips at
     * once while database and file work continue in the background. Both branches need newsDetail
     * to be non-null.
     */
    fun saveNewClick() {
        _state.update { it.copy(hasLocalStateChange = true) }

        if (state.value.isSaved) {
            viewModelScope.launch {
                // After the row goes, every file that matches the newId prefix is deleted, the
                // title file included.
                localRepository.deleteNewById(state.value.newsDetail!!.id)

                val photos= loadPhotos()
                photos.forEach {
                    deletePhotoFromInternalStorage(it.name)
                }
            }
        } else {
            viewModelScope.launch {
                // The entity is inserted before the images are downloaded. An image that fails to
                // load gives a null bitmap, which savePhotoToInternalStorage skips.
                val data = state.value.newsDetail!!
                localRepository.insertNew(data.toEntity())

                data.titleImageUrl?.let {
                    if (it.isNotEmpty()) {
                        val bmp = getBitmap(it)
                        savePhotoToInternalStorage(data.id.toString() + "_title", bmp)
                    }
                }

                data.imageUrls?.let { imageUrls ->
                    if (imageUrls.isNotEmpty()) {
                        imageUrls.forEachIndexed { index, url ->
                            val bmp = getBitmap(url)
                            // Numbering starts at 1, so id 42 with two URLs gives 42_1.jpg and
                            // 42_2.jpg next to 42_title.jpg.
                            val name = "${data.id}_${index+1}"
                            savePhotoToInternalStorage(name, bmp)
                        }
                    }
                }
            }
        }

        _state.update {
            it.copy(
                isSaved = !it.isSaved
            )
        }
    }

    /**
     * Returns a Job and resets isError, so it can be called again after a failure.
     */
    fun getNewById(): Job {
        return viewModelScope.launch {
            _state.update { it.copy(isLoading = true, isError = false) }

            if (!state.value.isLocal) {
                when (val response = newsRepository.fetchNewById(state.value.newId)) {
                    is CommunicationResult.Success -> {
                        _state.update { it.copy(newsDetail = response.data) }
                        Log.e("NewsDetail", "Data: ${response.data}")
                        checkSaveState()
                    }
                    is CommunicationResult.Error -> _state.update { it.copy(isLoading = false, isError = true) }
                    is CommunicationResult.Exception -> _state.update { it.copy(isLoading = false, isError = true) }

                }
            } else {
                // Joining guarantees that newsDetail is loaded before photos are attached to it.
                getLocalNew().join()

                val photoList = loadPhotos().toMutableList()
                // The title file is removed from the list, so localImages holds only numbered
                // files. For example, 42_title, 42_1 and 42_2 give one title bitmap and two
                // images. With no title file, find returns null and nothing is removed.
                if (photoList.isNotEmpty()) {
                    val titlePhoto = loadTitlePhoto()
                    // These assign into the object already held in state rather than through
                    // update, so no new value is emitted until the isLoading update below.
                    state.value.newsDetail?.localTitleImage = titlePhoto?.bmp
                    photoList.remove(photoList.find { it.name == titlePhoto?.name })
                    state.value.newsDetail?.localImages = photoList.map { it.bmp }
                }

                _state.update {
                    it.copy(
                        isLoading = false,
                    )
                }
            }
        }
    }

    /**
     * deleteFile returns false when the file is absent, and any exception also yields false.
     */
    private fun deletePhotoFromInternalStorage(filename: String): Boolean {
        return try {
            app.applicationContext.deleteFile("$filename.jpg")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Runs on the IO dispatcher because it reads and decodes every matching file. Undecodable
     * bytes give a null bitmap, and a failed listing gives an empty list.
     */
    private suspend fun loadPhotos(): List<InternalStoragePhoto> {
        return withContext(Dispatchers.IO) {
            val files = app.applicationContext.filesDir.listFiles()

            // Matches both the title file "<id>_title.jpg" and the numbered files "<id>_<n>.jpg",
            // because the filter checks that the name starts with the id and an underscore.
            files?.filter { it.canRead() && it.isFile && it.name.endsWith(".jpg") && it.name.startsWith(state.value.newId.toString() + "_") }?.map {
                val bytes = it.readBytes()
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                InternalStoragePhoto(it.name, bmp)
            }?: listOf()
        }
    }

    /**
     * A null bitmap returns false without creating a file. MODE_PRIVATE replaces an existing file
     * of the same name.
     */
    private fun savePhotoToInternalStorage(filename: String, bmp: Bitmap?):Boolean{

        if (bmp == null) {
            return false
        }

        return try {
            app.applicationContext.openFileOutput("$filename.jpg", Context.MODE_PRIVATE).use { stream ->
                if(!bmp.compress(Bitmap.CompressFormat.JPEG, 95, stream)) {
                    // A failed compress is turned into an IOException, so it and write errors both
                    // return false.
                    throw IOException("Cant save bitmap")
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private suspend fun loadTitlePhoto(): InternalStoragePhoto? {
        return withContext(Dispatchers.IO) {
            val files = app.applicationContext.filesDir.listFiles()

            // Requires an exact name match and returns null when the title file is absent.
            files?.filter { it.canRead() && it.isFile && it.name == state.value.newId.toString() + "_title.jpg" }?.map {
                val bytes = it.readBytes()
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                InternalStoragePhoto(it.name, bmp)
            }?.firstOrNull()
        }
    }

    private suspend fun getBitmap(url: String):Bitmap? {
        // A new ImageLoader is built on every call.
        val loading = ImageLoader(app.applicationContext)
        val request = ImageRequest.Builder(app.applicationContext)
            .data(url)
            .build()

        // A failed request or a non-bitmap drawable gives null.
        val result = (loading.execute(request) as? SuccessResult)?.drawable
        return (result as? BitmapDrawable)?.bitmap
    }

}
