/*
 * Shows one day's reservation slots for a study department, for the day picked in a toolbar
 * calendar and the study field passed in the launching intent. onCreate binds the layout, then
 * sets up the toolbar, reads the intent, registers the LiveData observers and adds the
 * pull-to-refresh listener. Each calendar date change or refresh requests that day's data from the
 * view model using the stored date and field. Day data, coded errors and exceptions each arrive on
 * their own LiveData and switch the screen between progress bar, appointment view and placeholder.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.databinding.StudyActivityDateSelectionBinding
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.viewmodel.DateSelectionViewModel
import java.util.Date

class DateSelectionActivity : BaseMVVMActivity<DateSelectionViewModel>(DateSelectionViewModel::class.java) {

    override fun getLayout(): Int = R.layout.study_activity_date_selection
    private lateinit var binding: StudyActivityDateSelectionBinding
    /**
     * Stays -1 when the intent lacks the extra, and is passed unchanged to every day request.
     */
    private var studyField = -1
    /**
     * Set only by the calendar observer; the refresh listener reads it, so a date must have
     * arrived before a refresh runs.
     */
    private lateinit var activeDayDate: Date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityDateSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        getIntentData()
        setupObservers()
        setupListeners()
    }

    private fun getIntentData() {
        studyField = intent.getIntExtra("study_field", -1)
    }

    private fun setupListeners() {
        binding.content.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getDayData(activeDayDate, studyField)
        }
    }

    private fun setupObservers() {
        // Requests all open hours once per creation; the observer below passes them to the
        // calendar, with null treated as an empty list.
        viewModel.getAllOpenHours()
        viewModel.allOpenHours.observe(this) {
            binding.toolbarLayout.calendarView.setOpenHours(it.orEmpty())
        }

        // Each date the calendar emits becomes the active date, switches the screen to loading and
        // triggers a new day request.
        binding.toolbarLayout.calendarView.actualDate.observe(this) {
            activeDayDate = it
            showLoadingState()
            viewModel.getDayData(it, studyField)
        }

        viewModel.dayData.observe(this) { dayData ->
            if (binding.content.swipeRefreshLayout.isRefreshing) {
                binding.content.swipeRefreshLayout.isRefreshing = false
            }
            // Content is shown before the branches below, so a null studyOpenHours leaves the
            // appointment view visible without updating it, while a closed day replaces it with
            // the placeholder.
            showContent()
            if (dayData.studyOpenHours != null) {
                binding.content.appointmentView.setOpeningTime(
                    dayData.studyOpenHours.openTime.toString(),
                    dayData.studyOpenHours.closeTime.toString()
                )

                // No open and no close time means the department is closed that day
                if ((dayData.studyOpenHours.openTime.isNullOrEmpty() && dayData.studyOpenHours.closeTime.isNullOrEmpty())) {
                    setupClosedStudyDepartmentPlaceholder()
                    showPlaceholder()
                } else {
                    // Free slots go to the view as a mutable copy, together with the pauses and
                    // the date they belong to.
                    if (dayData.freeTimeSlots != null) {
                        binding.content.appointmentView.setFreeSlots(
                            dayData.freeTimeSlots.toMutableList(),
                            dayData.restrictionsPauses,
                            activeDayDate
                        )
                    }
                }
            }
        }

        viewModel.error.observe(this) { error ->
            if (binding.content.swipeRefreshLayout.isRefreshing) {
                binding.content.swipeRefreshLayout.isRefreshing = false
            }
            // Code 406 shows the message about reserving one day in advance; any other code shows
            // the generic failure message.
            if (error.code == 406) {
                setupTodayHtmlErrorPlaceholder()
                showPlaceholder()
            } else {
                setupErrorExceptionPlaceholder()
                showPlaceholder()
            }
        }

        // An exception always shows the generic failure placeholder, whatever its content.
        viewModel.exception.observe(this) {
            if (binding.content.swipeRefreshLayout.isRefreshing) {
                binding.content.swipeRefreshLayout.isRefreshing = false
            }
            setupErrorExceptionPlaceholder()
            showPlaceholder()
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            // Up navigation reports a cancelled result to the caller before closing.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Each of the three show functions leaves exactly one of progress bar, appointment view and
     * placeholder visible.
     */
    private fun showLoadingState() {
        binding.content.progressBar.visibility = View.VISIBLE
        binding.content.appointmentView.visibility = View.GONE
        binding.content.placeholder.visibility = View.GONE
    }

    private fun showContent() {
        binding.content.progressBar.visibility = View.GONE
        binding.content.appointmentView.visibility = View.VISIBLE
        binding.content.placeholder.visibility = View.GONE
    }

    private fun showPlaceholder() {
        binding.content.placeholder.visibility = View.VISIBLE
        binding.content.progressBar.visibility = View.GONE
        binding.content.appointmentView.visibility = View.GONE
    }

    /**
     * The setup functions only set the placeholder's text and image; callers follow them with
     * showPlaceholder to make it visible.
     */
    private fun setupTodayHtmlErrorPlaceholder() {
        binding.content.placeholder.setText(getString(R.string.study_create_reservation_one_day_in_advance))
        binding.content.placeholder.setImage(R.drawable.sync_problem)
    }

    private fun setupErrorExceptionPlaceholder() {
        binding.content.placeholder.setText(getString(R.string.study_something_went_wrong))
        binding.content.placeholder.setImage(R.drawable.sync_problem)
    }

    private fun setupClosedStudyDepartmentPlaceholder() {
        binding.content.placeholder.setText(getString(R.string.study_closed))
        binding.content.placeholder.setImage(R.drawable.placeholder_study_closed)
    }

    companion object {
        /**
         * Builds the launch intent; getIntentData reads the study field back under the same key.
         */
        fun createIntent(activity: Context, studyField: Int): Intent {
            val intent = Intent(activity, DateSelectionActivity::class.java)
            intent.putExtra("study_field", studyField)
            return intent
        }
    }
}
