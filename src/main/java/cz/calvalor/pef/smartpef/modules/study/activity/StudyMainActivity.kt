/*
 * Shows the signed-in user's study reservations as a list grouped under date headings, and lets
 * the user create a reservation, scan a reservation QR code, open a reservation's detail screen or
 * log out. onCreate connects the view model's LiveData observers to the views and then starts
 * syncStudyModuleAtStartUp. The sync's outcome arrives through resultList, error or exception, and
 * each of these hides the progress bar and stops the swipe-refresh spinner. Child screens report
 * back through onActivityResult, which tells them apart by request code. While the activity is
 * resumed, a local "notification" broadcast also triggers a sync, and onDestroy cancels every
 * coroutine this activity launched.
 */
package cz.calvalor.pef.smartpef.modules.study.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import cz.calvalor.pef.smartpef.architecture.adapter.BaseRecyclerViewAdapter
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder
import cz.calvalor.pef.smartpef.common.NotificationUtils
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.common.utils.InfoMessageUtil
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.databinding.StudyActivityMainBinding
import cz.calvalor.pef.smartpef.modules.study.compose.EmptyReservationsScreen
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationQRRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.ReservationItemCustomView
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.viewmodel.ReservationsViewModel
import cz.calvalor.pef.smartpef.modules.study.parts.reservationdetail.NewReservationInformationDialog
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The activity is its own CoroutineScope, delegated to MainScope(), so each bare launch below runs
 * on the main thread. The cancel() call in onDestroy stops any of these that are still pending.
 */
class StudyMainActivity :
    BaseMVVMActivity<ReservationsViewModel>(ReservationsViewModel::class.java), CoroutineScope by MainScope() {

    /**
     * These request codes must stay distinct, because onActivityResult uses them alone to decide
     * which child screen is returning: 100 is the new-reservation form, 101 the detail screen and
     * 102 the QR scanner.
     */
    private val NEW_RESERVATION_REQUEST_CODE = 100
    private val DETAIL_RESERVATION_REQUEST_CODE = 101
    private val NEW_RESERVATION_REQUEST_SCANNER_CODE = 102

    /**
     * Returns the layout resource id. onCreate still inflates the view binding itself and passes
     * binding.root to setContentView.
     */
    override fun getLayout() = layout

    private lateinit var binding: StudyActivityMainBinding

    private lateinit var adapter: ReservationsAdapter

    private val layout: Int = R.layout.study_activity_main

    private lateinit var refreshToken: String

    /**
     * Backing store that ReservationsAdapter reads by index. The resultList observer clears it and
     * refills it only when a non-empty result arrives; an empty result leaves the old rows in
     * place but hides the list.
     */
    private val reservationList = ArrayList<ReservationResponse>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StudyActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fills the toolbar subtitle by formatting the stored XName into the study_xname_email
        // string.
        binding.toolbarLayout.toolbar.subtitle =
            resources.getString(R.string.study_xname_email, SharedPreferencesManager.getXName(this))

        setSupportActionBar(binding.toolbarLayout.toolbar)

        val fabMenu = findViewById<FloatingActionMenu>(R.id.fabMenu)
        val fabQR = findViewById<FloatingActionButton>(R.id.fabQR)
        val fabAdd = findViewById<FloatingActionButton>(R.id.fabNew)
        val unwrappedDrawable =
            ContextCompat.getDrawable(this, R.drawable.ic_edit)
        // mutate() gives this drawable instance its own state, so the gray filter does not also
        // tint other users of the ic_edit resource.
        val wrappedDrawable = unwrappedDrawable?.mutate()
        wrappedDrawable?.setColorFilter(
            ContextCompat.getColor(this, R.color.gray),
            PorterDuff.Mode.SRC_IN
        )
        fabAdd?.setImageDrawable(wrappedDrawable)
        // Touching outside the floating menu closes it, and each action below also closes it after
        // launching its screen.
        fabMenu.setClosedOnTouchOutside(true)
        //start worker
        viewModel.workerWork()

        fabQR.setOnClickListener {
            val intent = Intent(this, StudyQRCodeScannerActivity::class.java)
            // The scanner's result comes back under the scanner request code, where
            // onActivityResult parses it as JSON.
            startActivityForResult(intent,     NEW_RESERVATION_REQUEST_SCANNER_CODE)
            fabMenu.close(false)
        }

        fabAdd.setOnClickListener {
            val intent = Intent(this, NewReservationActivity::class.java)
            startActivityForResult(intent, NEW_RESERVATION_REQUEST_CODE)
            fabMenu.close(false)
        }

        // Up navigation just finishes this activity instead of going to a declared parent.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        refreshToken = SharedPreferencesManager.getRefreshToken(this)

        // The progress bar stays visible until the first result, error or exception observer hides
        // it.
        binding.content.progressBar.visibility = View.VISIBLE
        binding.content.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ReservationsAdapter()
        binding.content.recyclerView.adapter = adapter

        // A non-empty list is sorted in place before it is copied. Because of the cast to
        // MutableList, the view model's own list is reordered too. Rows run by wantedDay in
        // descending order, then by actualMeetStart in ascending order. For example, two rows with
        // the same wantedDay and starts 9 and 10 come out as 9 then 10, and that day comes before
        // any day that sorts lower.
        this.viewModel.resultList.observe(this) { reservation ->
            if (reservation.isNotEmpty()) {
                // Clears the reservation notifications tied to the queue items in the new result
                // before the list is rebuilt.
                NotificationUtils.clearReservationNotificationByQueueItemUUID(reservation)
                reservationList.clear()

                (reservation as MutableList).sortWith(
                    compareByDescending<ReservationResponse> { it.wantedDay }
                        .thenBy { it.actualMeetStart }
                )
                reservationList.addAll(reservation)
                // The whole data set is redrawn, because the list contents and their order may
                // both have changed.
                adapter.notifyDataSetChanged()
                binding.content.listPlaceholder.visibility = View.GONE
                binding.content.recyclerView.visibility = View.VISIBLE
            } else {
                // An empty result shows a Compose placeholder, and its button opens
                // StudyAdviceActivity. This composition strategy disposes the composition only
                // when the owning lifecycle is destroyed, not whenever the view detaches.
                binding.content.listPlaceholder.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        MyCalvalorTheme {
                            EmptyReservationsScreen {
                                val intent = Intent(
                                    this@StudyMainActivity,
                                    StudyAdviceActivity::class.java
                                ).apply {}
                                startActivity(intent)
                            }
                        }
                    }
                }
                binding.content.listPlaceholder.visibility = View.VISIBLE
                binding.content.recyclerView.visibility = View.GONE
            }
            binding.content.progressBar.visibility = View.GONE
            // Stops the spinner if a pull-to-refresh started this load. The error and exception
            // observers repeat the same steps.
            if (binding.content.swipeRefreshLayout.isRefreshing) {
                binding.content.swipeRefreshLayout.isRefreshing = false
            }
        }

        // Error and exception are handled the same way and differ only in which placeholder
        // composable they show in place of the list.
        viewModel.error.observe(this) {
            binding.content.progressBar.visibility = View.GONE
            binding.content.listPlaceholder.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    errorPlaceholder()
                }
            }
            binding.content.listPlaceholder.visibility = View.VISIBLE
            binding.content.recyclerView.visibility = View.GONE
            if (binding.content.swipeRefreshLayout.isRefreshing) {
                binding.content.swipeRefreshLayout.isRefreshing = false
            }
        }

        viewModel.exception.observe(this) {
            binding.content.progressBar.visibility = View.GONE
            binding.content.listPlaceholder.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    exceptionPlaceholder()
                }
            }
            binding.content.listPlaceholder.visibility = View.VISIBLE
            binding.content.recyclerView.visibility = View.GONE
            if (binding.content.swipeRefreshLayout.isRefreshing) {
                binding.content.swipeRefreshLayout.isRefreshing = false
            }
        }
        // Logging out clears the stored refresh token and XName, opens the auth screen, and
        // finishes this activity so that Back cannot return to it.
        viewModel.logOutUser.observe(this) {
            SharedPreferencesManager.removeRefreshToken(this)
            SharedPreferencesManager.removeXName(this)
            val intent = Intent(this, StudyAuthActivity::class.java)
            startActivity(intent)
            finish()
        }

        // A pull-to-refresh starts a new sync; whichever observer receives the outcome then turns
        // the spinner off.
        binding.content.swipeRefreshLayout.setOnRefreshListener {
            launch {
                viewModel.syncStudyModuleAtStartUp()
            }
        }
        // After the QR code is sent successfully the list is synced again. Both the error and the
        // exception outcomes show the same scan-failed dialog.
        viewModel.successSendQRCode.observe(this) {
            launch {
                viewModel.syncStudyModuleAtStartUp()
            }
        }
        viewModel.errorSendQRCode.observe(this) {
            showCodeScanFailedDialog()
        }
        viewModel.exceptionSendQRCode.observe(this) {
            showCodeScanFailedDialog()
        }

        // Starts the first load once every observer has been registered, so none of the outcomes
        // can be missed.
        launch {
            viewModel.syncStudyModuleAtStartUp()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_study_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The view model's logout starts only after the Firebase Messaging token has been fetched
     * successfully and is non-null. Only a success listener is attached, so a failed fetch does
     * nothing.
     */
    fun logoutAction(item: MenuItem) {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            it?.let { viewModel.logOutUser(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A scanner result with RESULT_OK must carry non-empty JSON under "study_qr_code_scanner".
        // Empty text, a null parse result or a JsonSyntaxException each show the scan-failed
        // dialog; any other result code shows a cancellation message.
        if (requestCode == NEW_RESERVATION_REQUEST_SCANNER_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val text = data?.getStringExtra("study_qr_code_scanner")
                if (!text.isNullOrEmpty()) {
                    val gson = Gson()
                    try {
                        val reservationQRRequest = gson.fromJson(text, ReservationQRRequest::class.java)
                            ?: run { showCodeScanFailedDialog(); return }
                        viewModel.sendQRCode(reservationQRRequest)
                        // The reservation detail is loaded and shown while the QR request is still
                        // being sent.
                        showDetailDialog(reservationQRRequest.queueItemUUID)
                    } catch (e: JsonSyntaxException) {
                        showCodeScanFailedDialog()
                    }
                } else {
                    showCodeScanFailedDialog()
                }
            } else {
                InfoMessageUtil.showMessage(
                    this@StudyMainActivity,
                    getString(R.string.study_scan_canceled_dialog)
                )
            }
        } else if (requestCode == DETAIL_RESERVATION_REQUEST_CODE) {
            // Returning from the detail screen always re-syncs, whatever the result code, since
            // the reservation may have been changed there.
            launch {
                viewModel.syncStudyModuleAtStartUp()
            }
        } else if (requestCode == NEW_RESERVATION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The new-reservation form is expected to put the created queue item UUID under
                // "id"; without it, no dialog is shown.
                val queueItemUUID = data?.getStringExtra("id")
                if (queueItemUUID != null) {
                    showDetailDialog(queueItemUUID)
                }
            }
        }
    }

    /**
     * Asks the view model for one reservation, then waits for reservationLoaded to become true,
     * shows the dialog, and sets the flag back to false so the same load is not shown twice. A
     * list sync is started at the same time.
     */
    private fun showDetailDialog(queueItemUUID: String) {
        this.viewModel.getReservation(queueItemUUID)

        this.viewModel.reservationLoaded.observe(this) {
            if (it!!) {
                val dialog = NewReservationInformationDialog(
                    this@StudyMainActivity, viewModel.reservationDetail
                )
                dialog.show()
                this.viewModel.reservationLoaded.value = false
            }
        }
        launch {
            viewModel.syncStudyModuleAtStartUp()
        }
    }

    /**
     * Any broadcast matching the "notification" filter triggers a sync; the contents of the intent
     * are not read. It is registered only between onResume and onPause.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            launch {
                viewModel.syncStudyModuleAtStartUp()
            }
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        // Cancels the MainScope so that syncs launched from this activity stop when it is
        // destroyed.
        cancel()
        super.onDestroy()
    }

    private fun showCodeScanFailedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.study_scan_failed_dialog))
        builder.setMessage(getString(R.string.study_scan_failed_dialog_message))
        builder.setPositiveButton(R.string.common_ok) { dialog, _ ->
            dialog.cancel()
        }
        builder.create().show()
    }

    override fun onResume() {
        super.onResume()
        // Marks the study main screen as active while it is in the foreground; onPause clears the
        // flag again.
        SmartPEFApplication.studyMainActive = true
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver,
            IntentFilter("notification")
        )
    }

    override fun onPause() {
        super.onPause()
        SmartPEFApplication.studyMainActive = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    /**
     * Rows are read straight from the activity's reservationList, which the resultList observer
     * keeps sorted.
     */
    inner class ReservationsAdapter : BaseRecyclerViewAdapter<ReservationResponse>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.study_row_reservations_list, parent, false)
            return ReservationsViewHolder(view)
        }

        override fun getItemCount() = reservationList.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            (holder as ReservationsViewHolder).let { viewHolder ->
                reservationList[position].let { item ->
                    viewHolder.reservationView.setReservation(item)
                    setDateTitle(viewHolder)
                    // The click reads holder.adapterPosition when the tap happens, so it opens the
                    // row's current item even if the list has changed since binding.
                    viewHolder.reservationView.setOnClickListener {
                        startActivityForResult(
                            ReservationDetailActivity.createIntent(
                                this@StudyMainActivity,
                                reservationList[holder.adapterPosition].queueItemUUID
                            ),
                            DETAIL_RESERVATION_REQUEST_CODE
                        )
                    }
                }
            }
        }

        /**
         * A date header is shown on the first row and on every row whose day differs from the row
         * above. With days A, A, B, rows 0 and 2 show a header and row 1 hides it. Each row's
         * wantedDay must be non-null here.
         */
        private fun setDateTitle(holder: ReservationsViewHolder) {
            val adapterPosition = holder.adapterPosition
            val currentReservation = reservationList[adapterPosition]
            if (adapterPosition == 0) {
                setDate(holder)
                holder.dateTitle.visibility = View.VISIBLE
            } else {
                val previousReservation = reservationList[adapterPosition - 1]
                val previousDate =
                    StudyDateAndTimeUtils.getDateFromStringRequestDay(previousReservation.wantedDay!!)
                val currentDate =
                    StudyDateAndTimeUtils.getDateFromStringRequestDay(currentReservation.wantedDay!!)
                if (StudyDateAndTimeUtils.isSameDay(previousDate, currentDate)) {
                    holder.dateTitle.visibility = View.GONE
                } else {
                    holder.dateTitle.visibility = View.VISIBLE
                    setDate(holder)
                }
            }
        }

        /**
         * Shows the localized "today" text when the reservation's day matches the current date,
         * and a formatted date for any other day.
         */
        private fun setDate(holder: ReservationsViewHolder) {
            val adapterPosition = holder.adapterPosition
            val currentReservation = reservationList[adapterPosition]
            val currentDate =
                StudyDateAndTimeUtils.getDateFromStringRequestDay(currentReservation.wantedDay!!)
            val now = Calendar.getInstance().time
            if (StudyDateAndTimeUtils.isSameDay(currentDate, now)) {
                holder.dateTitle.text = getString(R.string.common_today)
            } else {
                holder.dateTitle.text =
                    DateAndTimeUtils.getStudyMainReservationStringDate(currentDate)
            }
        }

        /**
         * Holds the two views of a row layout that binding updates: the reservation view and the
         * date header text.
         */
        inner class ReservationsViewHolder(view: View) : BaseViewHolder(view) {
            val reservationView: ReservationItemCustomView =
                view.findViewById(R.id.reservationView)
            val dateTitle: TextView = view.findViewById(R.id.dateTitleTV)
        }
    }
}
