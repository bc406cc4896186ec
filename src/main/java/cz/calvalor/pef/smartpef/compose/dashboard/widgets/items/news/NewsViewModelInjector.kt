/*
 * Builds the dashboard news view model from a context that must be a FragmentActivity. A news API
 * from the shared Retrofit instance feeds a news repository, which goes with a study repository
 * into the factory.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.news.communication.NewsApi
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl

import retrofit2.Retrofit

class NewsViewModelInjector(
    val context: Context
) : NewsAccessor {

    /**
     * Although lazy, this is read during construction, so a context that is not a FragmentActivity
     * makes the constructor throw.
     */
    override val activity: FragmentActivity by lazy {
        try {
            (context as FragmentActivity)
        } catch (e: java.lang.ClassCastException) {
            throw java.lang.ClassCastException("Not valid context")
        }
    }
    /**
     * Declared above init so it is set before init runs.
     */
    private val retrofit: Retrofit = RetrofitConnection.retrofit

    override var viewModel: DashboardNewsViewModel


    init {
        val api = retrofit.create(NewsApi::class.java)
        val repo = NewsRepositoryImpl(api)
        val studyRepository = StudyAuthRemoteRepositoryImpl()
        val factory = NewsViewModelFactory(repo, studyRepository)
        // Scoped to the activity, so an existing instance is returned and the factory is used only
        // the first time.
        viewModel = ViewModelProviders.of(activity, factory)[DashboardNewsViewModel::class.java]
    }
}
