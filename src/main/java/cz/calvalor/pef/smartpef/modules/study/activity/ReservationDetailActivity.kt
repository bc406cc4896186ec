/*
 * Shows one reservation fetched by id and lets the user cancel it while a cancellation deadline
 * still applies. onCreate reads the id, registers observers on the view model's LiveData and then
 * requests the reservation. Each result is stored in reservation and rendered by setLayout, which
 * ends in setCancellationInfo. That method restarts a background ticker that recomputes the
 * deadline and shows or hides the cancel button. A confirmed cancellation that succeeds returns
 * RESULT_OK to the caller. The ticker Job in cancellationTimer is cancelled before each restart
 * and in onDestroy.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.databinding.StudyActivityReservationDetailBinding
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationdetail.ReservationDetailViewModel
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReservationDetailActivity : BaseMVVMActivity<ReservationDetailViewModel>(ReservationDetailViewModel::class.java) {
    private lateinit var binding: StudyActivityReservationDetailBinding

    /**
     * Filled from the "id" extra in onCreate and reused for the initial load, pull-to-refresh and
     * cancellation.
     */
    private lateinit var reservationId: String

    override fun getLayout(): Int = R.layout.study_activity_reservation_detail

    /**
     * Path segment inserted between the API base and imagesId when setLayout builds the image URL.
     */
    private val RESERVATION_IMAGE_URL = "study_department/images/"

    /**
     * Stays null until the first result arrives. The cancel click handler ignores taps while it is
     * null, and the ticker reads it on every tick.
     */
    var reservation: ReservationResponse? = null

    /**
     * Handle of the running deadline ticker. Only one is kept, because setCancellationInfo cancels
     * the old Job before starting a new one.
     */
    private var cancellationTimer: Job? = null

    companion object {
        /**
         * Stores the id under the key "id", which onCreate reads with !!. An intent built without
         * it makes onCreate throw.
         */
        fun createIntent(activity: AppCompatActivity, id: String): Intent {
            val intent = Intent(activity, ReservationDetailActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityReservationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }
        reservationId = intent.getStringExtra("id")!!

        // Runs for the first load and for every refresh. The !! means a null result throws instead
        // of rendering.
        viewModel.result.observe(this) {
            reservation = it
            setLayout(it!!)

            binding.content.contentLayout.visibility = View.VISIBLE
            binding.content.progressBar.visibility = View.GONE
            binding.content.listPlaceholder.visibility = View.GONE
            cancelSwipeRefresh()
        }

        // Errors and exceptions lead to the same placeholder screen.
        viewModel.error.observe(this) {
            showError()
        }
        viewModel.exception.observe(this) {
            showError()
        }

        // Only issues a new request; the result or error observers stop the refresh spinner.
        binding.content.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getReservation(reservationId)
        }

        // RESULT_OK tells the launching screen that the reservation is gone before this screen
        // closes.
        viewModel.cancelReservationResult.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // On failure the screen stays open with the current data and only shows a message.
        viewModel.cancelReservationError.observe(this) {
            InfoMessageUtil.showMessage(this, getString(R.string.study_cancelation_failed))
        }

        binding.content.cancelButton.setOnClickListener {
            if (reservation == null) {
                return@setOnClickListener
            }
            // The button is enabled only after a ticker tick has found a cancellation date, so the
            // dialog opens only then.
            if (binding.content.cancelButton.isEnabled) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.study_detail_cancellation_dialog_title))
                builder.setMessage(getString(R.string.study_detail_cancellation_dialog_message))
                builder.setCancelable(true)
                // The outcome comes back through the cancelReservationResult and
                // cancelReservationError observers.
                builder.setPositiveButton(getString(R.string.alert_dialog_confirm_button)) { dialog, which ->
                    viewModel.cancelReservation(reservationId)
                }
                builder.setNegativeButton(getString(R.string.timetable_dialog_dismiss)) { dialog, which ->
                    dialog.dismiss()
                }
                builder.create().show()
            }
        }
        // Requested after all observers are registered so that the first result or error is
        // handled.
        viewModel.getReservation(reservationId)
    }

    /**
     * Waits delayMillis, then runs action once, or, when repeatMillis is positive, loops until the
     * Job is cancelled. For (0, 1000) the action runs at about 0, 1000 and 2000 ms. GlobalScope is
     * not tied to the activity lifecycle and uses a background dispatcher, so callers must cancel
     * the Job and switch to the UI thread themselves.
     */
    private fun startCoroutineTimer(delayMillis: Long = 0, repeatMillis: Long = 0, action: () -> Unit): Job = GlobalScope.launch {
        delay(delayMillis)
        if (repeatMillis > 0) {
            while (true) {
                action()
                delay(repeatMillis)
            }
        } else {
            action()
        }
    }

    private fun setCancellationInfo() {
        // Without this, each refresh would leave an extra ticker running against the same views.
        cancellationTimer?.cancel()
        if (reservation != null) {
            binding.content.cancelationInfo.visibility = View.VISIBLE
            // The button stays hidden until a tick confirms that a cancellation date exists.
            setButtonEnabled(false)
            if (reservation!!.isReservationValid()) {
                // Re-evaluates the cancellation deadline every second
                cancellationTimer = startCoroutineTimer(0, 1000) {
                    // Recomputed on every tick from wantedDay and actualMeetStart. A null result
                    // switches the info to the not-possible message in red and hides the button,
                    // while any date shows it in gray and re-enables the button.
                    val cancelTo =  StudyDateAndTimeUtils.getReservationCancelationDate(reservation!!.wantedDay!!, reservation!!.actualMeetStart)
                    if (cancelTo != null) {
                        // View updates must happen on the main thread, and the ticker runs on a
                        // background dispatcher.
                        runOnUiThread {
                            setCancelInfoPositive(cancelTo)
                            setButtonEnabled(true)
                        }
                    } else {
                        runOnUiThread {
                            setCancelInfoNegative()
                            setButtonEnabled(false)
                        }
                    }
                }

            } else {
                // No ticker is started here, so the not-possible message is shown once and the
                // button stays hidden.
                setCancelInfoNegative()
            }
        } else {
            // With no reservation, neither the info text nor the button is shown.
            binding.content.cancelationInfo.visibility = View.GONE
            setButtonEnabled(false)
        }
    }



    override fun onDestroy() {
        // The ticker would otherwise keep touching this activity's views after it is destroyed,
        // because GlobalScope does not stop it.
        cancellationTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Replaces the content with the error placeholder and also stops a pull-to-refresh spinner if
     * one is running.
     */
    private fun showError() {
        binding.content.progressBar.visibility = View.GONE
        binding.content.contentLayout.visibility = View.GONE
        binding.content.listPlaceholder.visibility = View.VISIBLE
        binding.content.listPlaceholder.setText(getString(R.string.study_reservation_deatil_error))
        binding.content.listPlaceholder.setImage(R.drawable.sync_problem)
        cancelSwipeRefresh()
    }

    private fun cancelSwipeRefresh() {
        if (binding.content.swipeRefreshLayout.isRefreshing) {
            binding.content.swipeRefreshLayout.isRefreshing = false }
    }

    /**
     * Disabled means fully removed from the layout (GONE), not greyed out. This also changes the
     * layout around the button.
     */
    public fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.content.cancelButton.visibility = View.VISIBLE
            binding.content.cancelButton.isClickable = true
            binding.content.cancelButton.isEnabled = true
        } else {
            binding.content.cancelButton.visibility = View.GONE
            binding.content.cancelButton.isClickable = false
            binding.content.cancelButton.isEnabled = false
        }
    }

    /**
     * Red text for the case where the reservation can no longer be cancelled.
     */
    public fun setCancelInfoNegative() {
        binding.content.cancelationInfo.visibility = View.VISIBLE
        binding.content.cancelationInfo.text = getString(R.string.study_cancelation_not_possible)
        binding.content.cancelationInfo.setTextColor(
            ContextCompat.getColor(this, R.color.error))
    }

    /**
     * Gray text with the deadline formatted into the study_cancelation_to string resource.
     */
    public fun setCancelInfoPositive(cancelTo: String?) {
        binding.content.cancelationInfo.visibility = View.VISIBLE
        binding.content.cancelationInfo.text = resources.getString(R.string.study_cancelation_to, cancelTo)
        binding.content.cancelationInfo.setTextColor(
            ContextCompat.getColor(this, R.color.gray))
    }

    /**
     * Each optional text row is hidden when its value is null or empty; otherwise its title is set
     * and the row is shown. The method ends by restarting the cancellation ticker, so every
     * refresh re-evaluates the deadline.
     */
    fun setLayout(reservation: ReservationResponse) {
        if (reservation.ticketNumber.isNullOrEmpty()) {
            binding.content.ticketNumber.visibility = View.GONE
        } else {
            binding.content.ticketNumber.setTitle(reservation.ticketNumber)
            binding.content.ticketNumber.visibility = View.VISIBLE
        }
        if (reservation.assistantName.isNullOrEmpty()) {
            binding.content.person.visibility = View.GONE
        } else {
            binding.content.person.setTitle(reservation.assistantName)
            binding.content.person.visibility = View.VISIBLE
        }
        if (reservation.assistantDoor.isNullOrEmpty()) {
            binding.content.room.visibility = View.GONE
        } else {
            binding.content.room.setTitle(reservation.assistantDoor)
            binding.content.room.visibility = View.VISIBLE
        }
        if (reservation.note.isNullOrEmpty()) {
            binding.content.note.visibility = View.GONE
        } else {
            binding.content.note.setTitle(reservation.note)
            binding.content.note.visibility = View.VISIBLE
        }
        if (reservation.actualMeetStart.isNullOrEmpty()) {
            binding.content.time.visibility = View.GONE
        } else {
            binding.content.time.setTitle(resources.getString(R.string.study_reservation_detail_reserved_time, reservation.actualMeetStart))
            binding.content.time.visibility = View.VISIBLE
        }
        // The URL is the fixed API base, then RESERVATION_IMAGE_URL, then imagesId. For imagesId
        // 42 it ends in study_department/images/42.
        Picasso.get().load("https://api.university.example/v1/${RESERVATION_IMAGE_URL}${reservation.imagesId}").into(binding.content.detailImage)
        binding.content.detailImage.visibility = View.VISIBLE
        binding.content.person.setTitle(reservation.assistantName)
        setCancellationInfo()
    }
}
