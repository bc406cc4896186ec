/*
 * Shows the detail screen of one onboarding tour scenario. The scenario id comes in as an intent
 * extra, and the view model is asked to load that scenario. A collected state flow then switches
 * the screen between loading, error and content layouts. On success, a coroutine first fetches the
 * unlocked locations for the same id. The main thread then fills the title, description, image,
 * location count and list, and picks the button label. The button reads the same unlocked data and
 * finishes the activity with a result code that tells the caller to reset, continue or start the
 * tour.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.size.Scale
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseVBMVVMActivity
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.databinding.ActivityOnBoardingTourDetailBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioLocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.view.TourDetailLocationCustomView
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingIntentCode
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingTourDetailViewModel
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Delegating to MainScope gives the activity its own main-dispatcher coroutine scope.
 * setSuccessState launches into it, and onDestroy cancels it.
 */
class OnBoardingTourDetailActivity :
    BaseVBMVVMActivity<ActivityOnBoardingTourDetailBinding, OnBoardingTourDetailViewModel>(),
    CoroutineScope by MainScope() {

    companion object {
        private const val SCENARIO_ID = "cz.calvalor.pef.smartpef.modules.onBoarding.SCENARIO_ID"

        /**
         * Building the intent here keeps the extra key the same as the one getIntentScenarioId
         * reads. The caller sees the result codes set by the button only if it starts this
         * activity for a result.
         */
        fun createIntent(context: Context, scenarioId: Int): Intent {
            return Intent(
                context,
                OnBoardingTourDetailActivity::class.java
            ).apply {
                putExtra(SCENARIO_ID, scenarioId)
            }
        }
    }

    override val viewModel: OnBoardingTourDetailViewModel by viewModel()

    private lateinit var adapter: LocationsAdapter
    /**
     * Holds -1 when the extra is missing, and that value is still passed unchanged to getScenario
     * and findByID.
     */
    private var scenarioId = -1

    /**
     * Backing list of the adapter: getItemCount and onBindViewHolder read this same instance, and
     * the button compares its size with the unlocked count.
     */
    private val locations = mutableListOf<ScenarioLocationMobileResponse>()
    /**
     * Assigned only inside setSuccessState after findByID returns. The button listener and
     * onBindViewHolder both read it, so both rely on a successful load having happened first.
     */
    private lateinit var unlockedLocation: UnlockedLocation

    override fun getInternetConnectionError(): InternetConnectionErrorView {
        return binding.toolbarLayout.internetConnectionError
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityOnBoardingTourDetailBinding {
        return ActivityOnBoardingTourDetailBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Read before setupViews because the refresh listener and the initial description text use
        // this id.
        scenarioId = getIntentScenarioId()

        setupViews()

        viewModel.getScenario(scenarioId)

        // Collection pauses while the activity is below STARTED and resumes when it starts again.
        // The coroutine ends with the lifecycle.
        lifecycleScope.launchWhenStarted {
            viewModel.scenario.collect { state ->
                when (state) {
                    is State.Loading -> {
                        setLoadingState()
                        Log.d("OnBoardingLog", "Loading")
                    }
                    is State.Success -> {
                        setSuccessState(state.data)
                        Log.d("OnBoardingLog", "Success")
                    }
                    is State.Error -> {
                        setErrorState(state)
                        Log.d("OnBoardingLog", "Error")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the scope stops an unfinished findByID launch. Its completion handler then
        // gets a non-null cause and returns without touching the views.
        cancel()
        super.onDestroy()
    }

    /**
     * Stops only the refresh indicator and leaves the swipe container's visibility as the previous
     * state set it.
     */
    private fun setErrorState(state: State.Error) {
        binding.progressBar.visibility = View.GONE
        binding.placeholder.visibility = View.VISIBLE
        binding.placeholder.setImage(state.errorImage)
        binding.placeholder.setText(getString(state.errorMessage))
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The UI is updated only after findByID finishes, because the label rule and row binding need
     * unlockedLocation. If the job fails or is cancelled, the handler returns early and the views
     * stay as they were.
     */
    private fun setSuccessState(data: ScenarioDetailMobileResponse) {
        launch {
            unlockedLocation = viewModel.findByID(scenarioId)
        }.invokeOnCompletion { cause ->
            if (cause != null) return@invokeOnCompletion
            runOnUiThread {
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.placeholder.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
                val localizedAttributes =
                    OnBoardingLocalizationUtils.getLocalizedAttributes(data.localizedAttributes)

                // Becomes null when no localized attributes are found for the scenario.
                title = localizedAttributes?.name

                binding.tourDetailDescription.text =
                    OnBoardingLocalizationUtils.getLocalizedAttributes(data.localizedAttributes)?.description

                binding.customLocations.locationsCount.text = data.locations.size.toString()
                // Example with 5 locations in the scenario: 5 unlocked gives the reset label, 2
                // unlocked gives the continue label, and 0 unlocked leaves the label from the
                // layout unchanged.
                if (unlockedLocation.locations!!.size == data.locations.size) {
                    binding.tourDetailBtn.text = getString(R.string.reset_tour)
                } else if (unlockedLocation.locations!!.size > 0) {
                    binding.tourDetailBtn.text = getString(R.string.continue_tour)
                }

                // Only the first URL is loaded. The same drawable serves as the placeholder while
                // loading and as the fallback on error, and crossfade(250) sets a 250 ms fade.
                if (!data.imageUrls.isNullOrEmpty()) {
                    binding.tourDetailImage.load(data.imageUrls[0]) {
                        placeholder(
                            ContextCompat.getDrawable(
                                binding.root.context,
                                R.drawable.onboarding_intro_placeholder
                            )
                        )
                        crossfade(true)
                        crossfade(250)
                        scale(Scale.FILL)
                        error(R.drawable.onboarding_intro_placeholder)
                    }
                } else {
                    binding.tourDetailImage.setImageResource(R.drawable.onboarding_intro_placeholder)
                }

                // A new layout manager and adapter are created on every success, so each
                // pull-to-refresh replaces the adapter.
                binding.tourDetailLocations.layoutManager = LinearLayoutManager(this)
                adapter = LocationsAdapter()
                binding.tourDetailLocations.adapter = adapter

                // The list is refilled in place rather than reassigned, because the inner adapter
                // reads this exact instance.
                locations.clear()
                data.locations.forEach {
                    locations.add(it)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Hiding the whole swipe container means the content also disappears while a pull-to-refresh
     * reload runs.
     */
    private fun setLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
        binding.placeholder.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.GONE
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbarLayout.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getScenario(scenarioId)
        }

        binding.tourDetailDescription.text = scenarioId.toString()

        // Uses the same rule as the button label, but compares against the filled locations list:
        // all unlocked gives RESET_TOUR, some unlocked gives NEXT_LOCATION, and none gives
        // ON_BOARDING_START_TOUR. Each branch then finishes the activity.
        binding.tourDetailBtn.setOnClickListener {
            if (unlockedLocation.locations!!.size == locations.size) {
                setResult(OnBoardingIntentCode.RESET_TOUR)

                finish()
            } else if (unlockedLocation.locations!!.size > 0) {
                setResult(OnBoardingIntentCode.NEXT_LOCATION)

                finish()
            } else {
                setResult(OnBoardingIntentCode.ON_BOARDING_START_TOUR)

                finish()
            }
        }
    }


    private fun getIntentScenarioId(): Int {
        return intent.getIntExtra(SCENARIO_ID, -1)
    }

    inner class LocationsViewHolder(view: View) : BaseViewHolder(view) {
        val locationView: TourDetailLocationCustomView =
            view.findViewById(R.id.locations_view)
        val doneIcon: ImageView =
            view.findViewById(R.id.location_icon_done)
    }

    /**
     * Declared as an inner class so it can read the activity's locations list and unlockedLocation
     * directly instead of holding its own copies.
     */
    inner class LocationsAdapter : BaseRecyclerViewAdapter<ScenarioLocationMobileResponse>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.on_boarding_row_locations_list, parent, false)

            return LocationsViewHolder(view)
        }

        override fun getItemCount(): Int {
            return locations.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val viewHolder = holder as LocationsViewHolder
            val location = locations[position]
            // The position is zero-based, so the view receives a one-based order number; the first
            // row gets 1.
            viewHolder.locationView.setLocation(position + 1, location)
            // The done icon is shown when the row's location id appears among the unlocked ids.
            // Both branches set visibility because recycled holders keep their previous state.
            if (unlockedLocation.locations!!.contains(location.id)) {
                viewHolder.doneIcon.visibility = View.VISIBLE
            } else {
                viewHolder.doneIcon.visibility = View.GONE
            }
        }
    }
}
