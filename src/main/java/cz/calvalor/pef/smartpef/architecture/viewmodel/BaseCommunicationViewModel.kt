/*
 * ViewModel base that acts as its own coroutine scope on the main dispatcher. It publishes
 * communication errors and thrown exceptions as LiveData for observers.
 */
package cz.calvalor.pef.smartpef.architecture.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cz.calvalor.pef.smartpef.common.communication.CommunicationError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseCommunicationViewModel(app: Application) : BaseAndroidViewModel(app),
    CoroutineScope {

    /**
     * Parent job for coroutines launched in this scope.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    val error = MutableLiveData<CommunicationError>()
    val exception = MutableLiveData<Throwable>()

}
