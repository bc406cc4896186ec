/*
 * Exposes remote "about" content to the UI as LiveData that is fetched only when it is first read.
 * The first read of infoData or people creates an empty holder and starts the matching repository
 * request. That request's callback later sets the value, or null on error. Later reads return the
 * same holder and start no new request. Person images are not cached here: loadPersonImage passes
 * each result straight to the caller's callback.
 */
package cz.calvalor.pef.smartpef.common.intro.about.components

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseViewModel
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForList
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.intro.about.InfoData
import cz.calvalor.pef.smartpef.common.intro.about.Person
import cz.calvalor.pef.smartpef.common.intro.about.callbacks.AboutFirebaseStorageCallback

class AboutViewModel: BaseViewModel() {

    /**
     * The application context must be set before this view model is built, or the !! throws.
     */
    private val repository: AboutRemoteRepository = AboutRemoteRepositoryImpl(SmartPEFApplication.appContext!!)

    var infoData: MutableLiveData<InfoData?>? = null
        get() {
            if (field == null) {
                field = MutableLiveData()
                loadInfoData()
            }
            return field
        }
        private set

    var people: MutableLiveData<List<Person>?>? = null
        get() {
            if (field == null) {
                field = MutableLiveData()
                loadPersonData()
            }
            return field
        }
        private set

    private fun loadInfoData() {
        repository.initializeInfoDataFromServer(object : FirebaseCallbackForObject<InfoData> {
            override fun onSingleSuccess(result: InfoData) {
                infoData!!.value = result
            }

            override fun onError(e: Exception) {
                // Posting null lets observers react to the failure instead of waiting on a holder
                // that never gets a value.
                infoData!!.value = null
            }
        })
    }

    private fun loadPersonData() {
        repository.initializePersonDataFromServer(object : FirebaseCallbackForList<Person> {
            override fun onSuccess(result: ArrayList<Person>) {
                people!!.value = result
            }

            override fun onError(e: Exception) {
                people!!.value = null
            }
        })
    }

    /**
     * Each result is paired with the person it was requested for, so a caller with several image
     * requests in flight can tell which image arrived.
     */
    fun loadPersonImage(person: Person, firestoreCallback: AboutFirebaseStorageCallback<Person, Uri>) {
        repository.initializePersonImageFromServer(person, object : FirebaseCallbackForObject<Uri> {
            override fun onSingleSuccess(result: Uri) {
                firestoreCallback.onSucces(Pair(person, result))
            }

            override fun onError(e: Exception) {
                firestoreCallback.onError(e)
            }
        })
    }
}
