/*
 * Shows the onboarding scenario list. The activity collects a scenarios state from its view model
 * and switches the layout between loading, list and error placeholder. A Compose overlay adds a
 * guide bottom sheet and a button that opens the end screen. Scenarios are reloaded on every
 * resume and on pull-to-refresh. On success the activity first fetches unlocked locations in its
 * own main-thread scope, then builds the adapter from them and submits the scenarios; onDestroy
 * cancels that scope.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseVBMVVMActivity
import cz.calvalor.pef.smartpef.compose.components.OnBoardingBottomButton as OnBoardingButton
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.databinding.OnBoardingActivityMainBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.adapter.ScenariosAdapter
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@AndroidEntryPoint(BaseVBMVVMActivity::class)
class OnBoardingMainActivity : Hilt_OnBoardingMainActivity<OnBoardingActivityMainBinding, OnBoardingMainViewModel>(), CoroutineScope by MainScope() {

    /**
     * Field-injected, so it is ready only after super.onCreate; the Compose content reads the
     * theme mode from it.
     */
    @Inject
    lateinit var dataStore: DataStoreRepository

    private lateinit var scenariosAdapter: ScenariosAdapter
    override val viewModel: OnBoardingMainViewModel by viewModel()

    /**
     * Starts empty and is replaced by each completed location fetch before the adapter is built
     * from it.
     */
    private var unlockedLocations: List<UnlockedLocation> = mutableListOf()

    override fun getBindingInflater(): (LayoutInflater) -> OnBoardingActivityMainBinding
        = OnBoardingActivityMainBinding::inflate

    override fun getInternetConnectionError(): InternetConnectionErrorView
        = binding.toolbarLayout.internetConnectionError

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setUpViews()

        // Collects only while the activity is at least started, so states emitted in the
        // background are rendered once it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.scenarios.collect { state ->
                when (state) {
                    is State.Success -> {
                        setSuccessState(state.data)
                    }
                    is State.Loading -> {
                        setLoadingState()
                    }
                    is State.Error -> {
                        setErrorState(state)
                    }
                }
            }
        }
        // Disposed when the view tree's lifecycle is destroyed; collectAsState starts at null
        // until the data store emits, so the first theme is derived from null.
        val composeView = ComposeView(this).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(
                    colorTheme = dataStore.getThemeMode().collectAsState(null).value.getColorTheme()
                ) {
                    val context = LocalContext.current
                    ComposableSingletonsOnBoardingMainActivity.guideIntroBottomSheet()
                    OnBoardingButton(onClick = { context.startActivity(OnBoardingEndActivity.createIntent(context)) })
                }
            }
        }
        // Added after setContentView on top of the inflated layout, so the bottom sheet and button
        // sit over the list.
        binding.root.addView(composeView)
    }

    private fun setUpViews() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        title = getString(R.string.intro_header_onboarding)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        // A swipe only requests a reload; the refresh spinner is switched off later by the success
        // or error handler.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadScenarios()
        }
    }

    private fun setLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
        binding.scenariosRecyclerView.visibility = View.GONE
        binding.placeholder.visibility = View.GONE
    }

    private fun setSuccessState(scenarios: List<ScenarioMobileResponse>) {
        // Launched on the activity's MainScope. The completion handler gets null on normal
        // completion and an exception otherwise, including the cancellation from onDestroy; in
        // that case the views are left as they were.
        launch {
            unlockedLocations = viewModel.getAll()
        }.invokeOnCompletion {
            if (it != null) return@invokeOnCompletion
            // A completion handler can run on whichever thread finishes the job, so all view
            // changes are posted to the UI thread.
            runOnUiThread {
                binding.scenariosRecyclerView.layoutManager = LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false
                )

                // A new adapter is built on every success because the unlocked locations are
                // passed only through its constructor and may differ from the last load.
                scenariosAdapter = ScenariosAdapter(unlockedLocations)
                binding.scenariosRecyclerView.adapter = scenariosAdapter

                binding.progressBar.visibility = View.GONE
                binding.placeholder.visibility = View.GONE
                binding.scenariosRecyclerView.visibility = View.VISIBLE

                scenariosAdapter.submitList(scenarios)
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun setErrorState(error: State.Error) {
        binding.progressBar.visibility = View.GONE
        binding.scenariosRecyclerView.visibility = View.GONE
        binding.placeholder.setImage(error.errorImage)
        binding.placeholder.setText(getString(error.errorMessage))
        binding.placeholder.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume right after onCreate and on every return to this screen, so the
        // list and unlocked locations are refreshed each time.
        viewModel.loadScenarios()
    }

    override fun onDestroy() {
        // Cancels the scope before base teardown, stopping any location fetch that is still
        // pending.
        cancel()
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, OnBoardingMainActivity::class.java)
    }
}
