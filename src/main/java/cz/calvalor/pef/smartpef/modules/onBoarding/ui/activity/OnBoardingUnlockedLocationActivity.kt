/*
 * Shows one unlocked location of a tour and lets the user move on to the next location or reset
 * the tour. onCreate reads the location id, name, scenario id, location number and tour-completed
 * flag from the launching intent, then asks the view model to load the location and collects its
 * locationState. On Success, setSuccessState works out which sections have content and passes the
 * location to initializeTabLayout, which builds up to four pager tabs. The nextLocation button
 * appears when the view model reports the location completed, when the tour is completed, or when
 * the test fragment reports a correct answer. The cache directory is deleted when the screen is
 * destroyed for good.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.architecture.adapter.BaseViewPagerAdapter
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.databinding.OnBoardingUnlockedLocationBinding
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingLocalizationUtils
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments.OnBoardingAboutLocationFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments.OnBoardingLocationDescriptionFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingIntentCode
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.fragments.OnBoardingLocationTestFragment
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingUnlockedLocationViewModel
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers itself with the test fragment as its OnQuestionAnsweredListener, so a correct answer
 * can reveal the nextLocation button.
 */
class OnBoardingUnlockedLocationActivity : BaseActivity(),
    OnBoardingLocationTestFragment.OnQuestionAnsweredListener {

    private lateinit var binding: OnBoardingUnlockedLocationBinding
    /**
     * Looked up with findViewById in onCreate, which dereferences it with !!, while the callback
     * at the end of the class uses a safe call.
     */
    private var nextLocation: Button? = null
    private lateinit var viewPagerAdapter: UnlockedLocationPagerAdapter
    /**
     * Stays -1 when the intent has no such extra, because the getIntent helpers use -1 as the
     * default.
     */
    private var locationID: Int = -1
    private var scenarioID: Int = -1
    /**
     * Passed to the about-location fragment together with the loaded location.
     */
    private var pinDigit: String? = ""

    override fun getLayout() = R.layout.on_boarding_unlocked_location

    val viewModel: OnBoardingUnlockedLocationViewModel by viewModel()

    private var locationName: String? = ""

    /**
     * Start as true and are overwritten in setSuccessState before initializeTabLayout runs. A
     * false value removes the matching tab.
     */
    private var hasTest: Boolean = true
    private var hasArModel: Boolean = true
    private var hasInterest: Boolean = true
    private var hasLongDescription: Boolean = true

    companion object {

        private const val KEY_LOCATION_ID =
            "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_ID"
        private const val KEY_LOCATION_NAME =
            "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_NAME"
        private const val KEY_TOUR_COMPLETED =
            "cz.calvalor.pef.smartpef.modules.onBoarding.TOUR_COMPLETED"
        private const val KEY_SCENARIO_ID =
            "cz.calvalor.pef.smartpef.modules.onBoarding.SCENARIO_ID"
        private const val KEY_LOCATION_NUMBER =
            "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_NUMBER"

        /**
         * Builds the only intent shown that carries the extras onCreate expects. The keys are
         * private, so callers must go through this method.
         */
        fun createIntent(
            context: Context,
            locationID: Int,
            locationName: String?,
            tourCompleted: Boolean,
            scenarioID: Int,
            locationNumber: String?
        ): Intent {
            return Intent(context, OnBoardingUnlockedLocationActivity::class.java).apply {
                putExtra(KEY_LOCATION_ID, locationID)
                putExtra(KEY_LOCATION_NAME, locationName)
                putExtra(KEY_TOUR_COMPLETED, tourCompleted)
                putExtra(KEY_SCENARIO_ID, scenarioID)
                putExtra(KEY_LOCATION_NUMBER, locationNumber)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnBoardingUnlockedLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        nextLocation = findViewById(R.id.nextLocation)

        // Hidden once the location has loaded, or has failed to load.
        binding.onBoardingLocationProgressBar.isVisible = true

        val tabLayout = binding.toolbarLayout.tabLayout
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        locationID = getIntentLocationId()
        locationName = getIntentLocationName()
        scenarioID = getIntentScenarioId()
        pinDigit = getIntentLocationNumber()

        // Looks up the scenario by id, then asks whether this location is already completed in it.
        // If so, the button is shown without the test being answered again.
        lifecycleScope.launch {
            if (viewModel.isCompleted(viewModel.findByID(scenarioID), locationID)) {
                nextLocation!!.isVisible = true
            }
        }

        // When the tour is complete, the same button is relabelled to reset the tour. The dialog
        // appears only while the stored preference still allows it.
        if (getIntentTourCompleted()) {
            nextLocation!!.isVisible = true
            binding.nextLocation.text = getString(R.string.reset_tour)

            val shouldShowTourCompletedDialog = SharedPreferencesManager.getShowTourCompletedDialog(this)
            if (shouldShowTourCompletedDialog) {
                showTourCompleteDialog()
            }
        }

        setToolbar()

        // A recreated screen keeps the place its view model has loaded already, so the tabs below
        // are built once.
        if (viewModel.locationState.value !is State.Success) {
            viewModel.getLocation(locationID)
        }

        // The collector runs only while the activity is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.locationState.collect {
                when (it) {
                    is State.Loading -> {
                        Log.d("OnBoardingLog", "Loading")
                    }
                    is State.Success -> {
                        setSuccessState(it.data)
                        Log.d("OnBoardingLog", "Success")
                    }
                    is State.Error -> {
                        // On error, no tabs are built. The spinner is hidden and the message is
                        // shown as a toast.
                        binding.onBoardingLocationProgressBar.isVisible = false
                        Toast.makeText(this@OnBoardingUnlockedLocationActivity, it.errorMessage, Toast.LENGTH_SHORT).show()
                        Log.d("OnBoardingLog", "Error")
                    }
                }
            }
        }
    }

    /**
     * Each flag must be true before its tab is kept. For example, a modelUrl of "" or null gives
     * hasArModel false, and missing localized attributes give false for both interest and long
     * description.
     */
    fun setSuccessState(locationMobile: LocationMobileResponse) {
        hasTest = locationMobile.question != null
        hasArModel = locationMobile.modelUrl?.isNotEmpty() == true
        hasInterest = OnBoardingLocalizationUtils.getLocalizedAttributes(
            locationMobile.localizedAttributes
        )?.interests?.isNotEmpty() == true
        hasLongDescription = OnBoardingLocalizationUtils.getLocalizedAttributes(
            locationMobile.localizedAttributes
        )?.mainDescription?.isNotEmpty() == true

        binding.onBoardingLocationProgressBar.isVisible = false

        initializeTabLayout(locationMobile)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)

        // setSupportActionBar on the line above has just installed the toolbar, so the action bar
        // is expected to exist here.
        supportActionBar!!.let {
            with(it) {
                title = locationName
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The result code depends on the intent's tour-completed flag, not on the button's label.
        // The caller receives RESET_TOUR or NEXT_LOCATION.
        binding.nextLocation.setOnClickListener {
            if (getIntentTourCompleted()) {
                setResult(OnBoardingIntentCode.RESET_TOUR)
                finish()
            } else {
                setResult(OnBoardingIntentCode.NEXT_LOCATION)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change such as rotation the activity is recreated, so the cache
        // is kept for the new instance.
        if (!isChangingConfigurations) {
            deleteTempFiles(cacheDir)
        }
    }

    /**
     * Walks the tree depth-first: it deletes plain files, recurses into subdirectories, and then
     * deletes the given file itself. The result is only that of the final delete, which for a
     * directory succeeds only once it is empty.
     */
    private fun deleteTempFiles(file: File): Boolean {
        if (file.isDirectory) {
            val files = file.listFiles()
            files.forEach { child ->
                if (child.isDirectory) {
                    deleteTempFiles(child)
                } else
                    child.delete()
            }
        }
        return file.delete()
    }

    /**
     * Parallel lists: names[i] is the tab title for fragments[i]. The adapter holds this same
     * fragments list, so removals show up after notifyDataSetChanged.
     */
    private val names = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()

    /**
     * Adds all four tabs first, then removes the ones without content. Tab 1 is the description
     * fragment created with false, and tab 2 is the one created with true.
     */
    private fun initializeTabLayout(location: LocationMobileResponse) {
        names.add(getString(R.string.about_location))
        names.add(getString(R.string.location_description))
        names.add(getString(R.string.interest))
        names.add(getString(R.string.test))

        val onBoardingLocationTestFragment =
            OnBoardingLocationTestFragment.newInstance(location, scenarioID)
        // Lets a correct answer in the test tab call onQuestionAnsweredCorrectly below.
        onBoardingLocationTestFragment.setOnQuestionAnsweredListener(this)

        fragments.add(
            OnBoardingAboutLocationFragment.newInstance(location, pinDigit)
        )
        fragments.add(
            OnBoardingLocationDescriptionFragment.newInstance(location, false),
        )
        fragments.add(
            OnBoardingLocationDescriptionFragment.newInstance(location, true),
        )
        fragments.add(
            onBoardingLocationTestFragment
        )

        viewPagerAdapter = UnlockedLocationPagerAdapter(this, fragments)

        binding.unlockedContent.viewPager.apply {
            adapter = viewPagerAdapter
            // Set to the item count at this point, which is four, so every page stays in memory
            // while the user swipes.
            offscreenPageLimit = viewPagerAdapter.itemCount
            setCurrentItem(0, false)
        }

        // Reads titles by position, so names must stay aligned with fragments after the removals
        // below.
        val mediator = TabLayoutMediator(binding.toolbarLayout.tabLayout, binding.unlockedContent.viewPager, { tab, position ->
            tab.text = names[position]
        })
        mediator.attach()

        // Tabs are removed from the highest index down so the lower indices stay valid
        if(! hasTest) {
            fragments.removeAt(3)
            names.removeAt(3)
            viewPagerAdapter.notifyDataSetChanged()
        }

        if(! hasInterest) {
            fragments.removeAt(2)
            names.removeAt(2)
            viewPagerAdapter.notifyDataSetChanged()
        }

        if(! hasLongDescription){
            fragments.removeAt(1)
            names.removeAt(1)
            viewPagerAdapter.notifyDataSetChanged()
        }

        // For example, with no test and no interest, two fragments remain and the tabs become
        // fixed. With all four present the mode is auto. This replaces the scrollable mode set in
        // onCreate.
        val fragmentsSize = fragments.size
        val tabLayoutMode: Int = when (fragmentsSize) {
            0, 1, 2, 3 -> TabLayout.MODE_FIXED
            4 -> TabLayout.MODE_AUTO
            else -> TabLayout.MODE_SCROLLABLE
        }
        binding.toolbarLayout.tabLayout.tabMode = tabLayoutMode
    }

    /**
     * Returns the fragment instances it was given instead of creating new ones, and its item count
     * follows the shared list.
     */
    class UnlockedLocationPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragments: List<Fragment>
    ) : BaseViewPagerAdapter(fragmentActivity) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Called by the test fragment. The safe call tolerates a missing button.
     */
    override fun onQuestionAnsweredCorrectly() {
        nextLocation?.isVisible = true
    }

    /**
     * Only the positive button stores false in the preference. A dialog dismissed any other way
     * will appear again the next time a completed-tour intent opens this screen.
     */
    private fun showTourCompleteDialog() {
        val dialogBuilder = AlertDialog.Builder(this)

        dialogBuilder.setMessage(getString(R.string.onboarding_all_locations_successful))
        dialogBuilder.setTitle(getString(R.string.onboarding_tour_finished))

        dialogBuilder.setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->
            SharedPreferencesManager.setShowTourCompletedDialog(this, false)
        }

        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Returns -1 when the extra is absent.
     */
    private fun getIntentLocationId() = intent.getIntExtra(KEY_LOCATION_ID, -1)

    /**
     * May return null. The value is used as the toolbar title.
     */
    private fun getIntentLocationName() = intent.getStringExtra(KEY_LOCATION_NAME)

    private fun getIntentTourCompleted() = intent.getBooleanExtra(KEY_TOUR_COMPLETED, false)

    private fun getIntentScenarioId() = intent.getIntExtra(KEY_SCENARIO_ID, -1)

    /**
     * May return null. The value is forwarded to the about-location fragment.
     */
    private fun getIntentLocationNumber() = intent.getStringExtra(KEY_LOCATION_NUMBER)
}
