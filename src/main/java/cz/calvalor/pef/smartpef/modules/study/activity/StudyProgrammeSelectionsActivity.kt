/*
 * Lists study programmes in three tabs, with a ViewPager inside a swipe-to-refresh layout and data
 * loaded through ProgrammeViewModel. onCreate inflates the binding, sets up the toolbar, builds
 * the tabs and then wires the view model. That order matters because setViewModel reads
 * swipeRefreshLayout, which only initializeTabLayout assigns. Each of the view model's result,
 * error and exception streams stops the refresh spinner and tells the pager adapter to update its
 * observers. A pull gesture asks for the programmes again.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.databinding.StudyActivityStudySelectionsBinding
import cz.calvalor.pef.smartpef.modules.study.SwipeRefreshLayoutViewPager
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.adapters.ProgrammeTabsPagerAdapter
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.viewmodels.ProgrammeViewModel

class StudyProgrammeSelectionsActivity : BaseActivity() {

    private lateinit var binding: StudyActivityStudySelectionsBinding
    private lateinit var swipeRefreshLayout: SwipeRefreshLayoutViewPager

    /**
     * Created lazily on first use, in setViewModel, and scoped to this activity through
     * ViewModelProvider.
     */
    private val viewModel: ProgrammeViewModel by lazy {
        ViewModelProvider(this).get(
            ProgrammeViewModel::class.java
        )
    }

    /**
     * Layout id handed to BaseActivity, while onCreate sets the content view from the inflated
     * binding.
     */
    override fun getLayout(): Int {
        return R.layout.study_activity_study_selections
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityStudySelectionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()

        initializeTabLayout()
        setViewModel()
    }

    private fun setViewModel() {
        // The first load starts before the observers are attached; LiveData still delivers its
        // latest value once an active observer subscribes.
        viewModel.getStudyProgrammes()
        viewModel.resultList.observe(this) {
            // The spinner is cleared only when a pull refresh is in progress, so a load that ends
            // without one changes nothing here.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            updateFragment()
        }

        viewModel.error.observe(this) {
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            updateFragment()
        }

        viewModel.exception.observe(this) {
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            updateFragment()
        }

        // A pull calls the same load again, and whichever stream answers stops the spinner through
        // the observers above.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.getStudyProgrammes()
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The !! holds because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.setTitle(R.string.title_activity_study_programme_selections)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun updateFragment() {
        // Only ProgrammeTabsPagerAdapter offers updateObservers, so any other adapter, or none, is
        // skipped.
        if (binding.content.viewPager.adapter is ProgrammeTabsPagerAdapter){
            (binding.content.viewPager.adapter as ProgrammeTabsPagerAdapter).updateObservers()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the activity, but the item is still passed on to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initializeTabLayout() {
        // This must be assigned before setViewModel runs, because its observers and refresh
        // listener dereference it.
        swipeRefreshLayout = binding.content.swipeRefreshLayout
        binding.content.viewPager.adapter = ProgrammeTabsPagerAdapter(this)
        binding.content.viewPager.also { viewPager2 ->
            viewPager2.adapter = binding.content.viewPager.adapter
            viewPager2.offscreenPageLimit = binding.content.viewPager.childCount
        }
        // Tab titles: daily study, distance study, other
        TabLayoutMediator(
            binding.toolbarLayout.tabs,
            binding.content.viewPager
        ) { tab, position ->
            when (position) {
                // Tab positions map in order to daily, distance and other study; any position
                // beyond 2 keeps an empty title.
                0 -> {
                    tab.text = getString(R.string.study_daily_learning)
                }

                1 -> {
                    tab.text = getString(R.string.study_distance_learning)
                }

                2 -> {
                    tab.text = getString(R.string.common_other)
                }
            }
        }.attach()
    }

}
