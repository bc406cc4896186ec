/*
 * Hosts the main dashboard screen: it builds the view binding and two Compose widgets, may start a
 * flexible Play in-app update, requests the notification permission and, in a coroutine, syncs
 * each dashboard module's "new until" deadline with its stored ModuleEntity. Only after that
 * coroutine ends does it refresh the new-modules view, sign in anonymously to Firebase, maybe open
 * the event intro and subscribe to messaging topics. SharedPreferences flags record which of these
 * steps already succeeded. While the screen is resumed, a broadcast receiver refreshes warnings or
 * news, and onPause unregisters it. onDestroy removes the update listener and cancels the
 * activity's own coroutines.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.messaging.MessagingConstants
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.compose.dashboard.components.categori.DashboardActivityViewModel
import cz.calvalor.pef.smartpef.compose.dashboard.components.categori.DashboardCategories
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEvent
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEventActivity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.food.DashboardFoodWidget
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.databinding.DashboardActivityMainBinding
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListViewModel
import cz.calvalor.pef.smartpef.modules.settings.activity.SettingsMainActivity
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is its own CoroutineScope backed by MainScope, so the bare launch in onCreate runs
 * on the main dispatcher and is cancelled by cancel() in onDestroy. This is separate from
 * lifecycleScope, which the update completion uses.
 */
@AndroidEntryPoint
class DashboardActivity : BaseMainActivity<DashboardActivityViewModel>(DashboardActivityViewModel::class.java),
    CoroutineScope by MainScope() {
    companion object {
        /**
         * The extra keys must match the ones read by intentEventName and intentEventScenarioID
         * below, or the intro launch gets a null name and an ID of -1.
         */
        fun createIntent(context: Context, event: DashboardEvent): Intent {
            val intent = Intent(context, DashboardActivity::class.java)

            intent.putExtra("EVENT_SCENARIO_ID", event.scenarioID)
            intent.putExtra("EVENT_NAME", event.eventName)

            return intent
        }
    }

    override val layout = R.layout.dashboard_activity_main

    private lateinit var binding: DashboardActivityMainBinding
    /**
     * It is assigned in onCreate, before the activity is started, because
     * registerForActivityResult must be called before the STARTED state.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    @Inject
    lateinit var dataStore: DataStoreRepository
    /**
     * It stays null until the onCreate completion handler sets it, so signInAnonymously does
     * nothing through its safe calls if it runs earlier.
     */
    private var firebaseAuth: FirebaseAuth? = null
    internal val foodWidgetViewModel: FoodListViewModel by viewModels()

    /**
     * Both getters re-read the current intent on each access. The name is null when the extra is
     * absent, and the ID falls back to -1.
     */
    private val intentEventName: String?
        get() = intent.getStringExtra("EVENT_NAME")

    private val intentEventScenarioID: Int
        get() = intent.getIntExtra("EVENT_SCENARIO_ID", -1)

    /**
     * The intro opens only when the "event held" flag and the per-name "show intro" flag are both
     * true. The held flag is cleared before startActivity, so a later create does not open the
     * intro again unless something sets the flag once more.
     */
    private fun launchEventIntro() {
        val eventName = intentEventName ?: ""
        val isEventHeld = SharedPreferencesManager.getIsEventHeld(this)
        val showEventIntro = SharedPreferencesManager.getShowEventIntro(this, eventName)

        if (isEventHeld && showEventIntro) {
            SharedPreferencesManager.setIsEventHeld(this, false)

            val intent = DashboardEventActivity.createIntent(this, eventName, intentEventScenarioID)
            startActivity(intent)
        }
    }

    /**
     * The deadline is compared directly with Date().time, so it is read as epoch milliseconds. The
     * module counts as new while the deadline is now or later: with a deadline of 1_000_000 and a
     * time of 999_000 it returns true, and at 1_000_001 it returns false.
     */
    private fun checkIfNew(module: DashboardModule): Boolean {
        val moduleValidUntil = module.newModuleUntil
        val today = Date().time

        return (moduleValidUntil >= today)

    }

    /**
     * Precondition: onCreate must already have set binding, and the nested scroll view must hold a
     * child. The target y is that child's full height, so the scroll clamps at the bottom edge.
     */
    fun scrollToBottom(){
        binding.content.nestedScrollView.smoothScrollTo(0, binding.content.nestedScrollView.getChildAt(0).height)
    }

    private fun signInAnonymously() {
        firebaseAuth?.signInAnonymously()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val user = firebaseAuth!!.currentUser
            }
        }
    }
    /**
     * The MenuItem parameter is ignored, and each call starts a new settings activity.
     */
    fun openSettings(item: MenuItem) {
        startActivity(Intent(this, SettingsMainActivity::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only request code 200 is handled. RESULT_OK shows the success dialog, a result code of 700
     * shows the error dialog, and any other code, including RESULT_CANCELED, shows nothing. super
     * is always called afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                val title = getString(R.string.timetable_download_success_title_android)
                val msg = getString(R.string.timetable_download_success_message)
                showAlertDialog(title, msg)
            } else if (resultCode == 700) {
                val title = getString(R.string.timetable_download_error_title)
                val msg = getString(R.string.timetable_download_error_message)
                showAlertDialog(title, msg)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showAlertDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("OK", null)
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * The receiver checks extras, not the action, so one intent carrying both extras triggers both
     * refreshes. It uses binding, which is safe here because it is only registered in onResume,
     * after onCreate.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra(MessagingConstants.NEW_MESSAGE)) {
                binding.content.dashboardWarningView.refreshWarnings()
            }
            if (intent.hasExtra(MessagingConstants.NEW_NEWS)) {
                binding.content.dashboardNewsView.viewModel.loadData()
            }
        }
    }

    /**
     * Every resume marks the dashboard active, registers the receiver, and reloads news and food
     * data. onPause reverses the flag and the registration.
     */
    override fun onResume() {
        super.onResume()

        SmartPEFApplication.setDashboardActive(true)
        val filter = IntentFilter()
        filter.addAction(MessagingConstants.FCMConstant)
        // The same SDK check is used in onPause, so the receiver is always unregistered from the
        // registry it was registered with. On API 33+ it goes to the platform with an explicit
        // exported flag; below that it goes to the in-process LocalBroadcastManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_EXPORTED)
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        }
        binding.content.dashboardNewsView.viewModel.loadData()

        foodWidgetViewModel.refreshDataWithUpdateCheck()

    }

    override fun onPause() {
        super.onPause()
        SmartPEFApplication.setDashboardActive(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(receiver)
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        }
    }

    /**
     * cancel() stops the module-sync coroutine if it is still running. Its invokeOnCompletion
     * handler still runs on cancellation, which is why that handler checks isDestroyed first.
     */
    override fun onDestroy() {
        removeUpdateListener()
        cancel()
        super.onDestroy()
    }

    /**
     * It is initialized only when checkForAppUpdates runs, which is why removeUpdateListener
     * checks isInitialized.
     */
    internal lateinit var appUpdateManager: AppUpdateManager
    private var isUpdateAvailable = false
    private var isUpdateAllowed = false
    /**
     * The install listener reports DOWNLOADING repeatedly as progress changes, and this flag
     * limits the "downloading" toast to once per activity instance.
     */
    private var wasDownloadToastShowed = false

    /**
     * The launcher is registered in a property initializer, during construction, which satisfies
     * the rule that it must be registered before the activity starts. Results are only logged, and
     * a cancel or failure does not retry.
     */
    private val updateActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> Log.d("InApp-update ", "Result Ok")
            Activity.RESULT_CANCELED -> Log.d("InApp-update", "Result Cancelled")
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Log.d("InApp-update", "Update Failure")
        }
    }

    /**
     * The listener is registered before the info query, so install states are caught once a flow
     * starts. The query is asynchronous, and the flow starts only when the update is available and
     * the FLEXIBLE type is allowed.
     */
    private fun checkForAppUpdates() {
        // Initialize the app update manager
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Register the update listener
        appUpdateManager.registerListener(installStateUpdatedListener)

        // Get app update information
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                isUpdateAvailable = appUpdateInfo.updateAvailability() == 2
                isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

                try {
                    // The prompt time is saved before the flow starts, so it is recorded even if
                    // startUpdateFlowForResult throws; the catch below then only logs the error.
                    if (isUpdateAllowed && isUpdateAvailable) {
                        (viewModel as DashboardActivityViewModel).saveLastUpdatePromptTime(this)
                        // Start the update flow
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            updateActivityResultLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                                .setAllowAssetPackDeletion(true)
                                .build()
                        )
                    }
                } catch (e: Exception) {
                    Log.e("AppUpdate", "Error starting update flow", e)
                }
            }
    }

    // Listener for install state updates
    private val installStateUpdatedListener =
        InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                if (!wasDownloadToastShowed) {
                    wasDownloadToastShowed = true
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.update_is_downloading),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // FAILED and CANCELED show a toast each time they are reported, unlike DOWNLOADING.
            if (installState.installStatus() == InstallStatus.FAILED) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.update_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (installState.installStatus() == InstallStatus.CANCELED) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.update_canceled),
                    Toast.LENGTH_SHORT
                ).show()
            }

            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.update_download_completed),
                    Toast.LENGTH_LONG
                ).show()

                // The delay runs in lifecycleScope, so if the activity is destroyed within the 5
                // seconds, completeUpdate is never called. The listener is removed before
                // completeUpdate, which restarts the app to install the downloaded update.
                lifecycleScope.launch {
                    delay(5.seconds)
                    removeUpdateListener()
                    appUpdateManager.completeUpdate()
                }
            }
        }

    // Remove the update listener
    internal fun removeUpdateListener() {
        // onDestroy calls this even when no update check ran, and without this guard the
        // uninitialized lateinit would throw.
        if (this::appUpdateManager.isInitialized) {
            appUpdateManager.unregisterListener(installStateUpdatedListener)
        }
    }

    /**
     * It starts empty and is replaced with the view model's list in onCreate, before the sync
     * coroutine iterates it.
     */
    private var modules = listOf<DashboardModule>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DashboardActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.tabLayout.toolbar)

        // The update check runs only when the view model's shouldPromptForUpdate allows it, and
        // that decision uses the prompt time saved in checkForAppUpdates.
        if ((viewModel as DashboardActivityViewModel).shouldPromptForUpdate(this)) {
            checkForAppUpdates()
        }

        modules = (viewModel as DashboardActivityViewModel).modules
        var isNotificationPermissionGranted =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                true
            } else {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                        PackageManager.PERMISSION_GRANTED
            }
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                isNotificationPermissionGranted = isGranted
            }

        // The request is made on every create on API 33+. Below API 33 there is no runtime
        // notification permission, so the variable is initialized to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // For each module, this sets its in-memory newModule flag and looks up the stored entity
        // by the module's resolved text. A module with no stored entity gets a new one with
        // showAgain true, and that entity is inserted.
        launch{
            for (module in modules) {
                module.newModule = checkIfNew(module)
                val moduleName = getString(module.getText())
                val moduleEntity = (viewModel as DashboardActivityViewModel).getModuleByName(moduleName)
                val resolvedModuleEntity =  moduleEntity
                    ?: ModuleEntity(
                        getString(module.getText()),
                        module.newModuleUntil,
                        module.moduleImage,
                        true,
                        module.localizedAttributes
                    ).apply{
                        (viewModel as DashboardActivityViewModel).insert(this)
                    }

                val moduleNew = resolvedModuleEntity.moduleNewUntil
                val moduleValid = module.newModuleUntil

                // The stored deadline is overwritten only when it is missing or differs and
                // showAgain is true. Example: stored 100, module 200 and showAgain true gives an
                // update to 200; with showAgain false the stored value stays 100.
                if ((moduleNew == null || moduleValid != moduleNew) && resolvedModuleEntity.showAgain == true) {
                    resolvedModuleEntity.moduleNewUntil = module.newModuleUntil

                    (viewModel as DashboardActivityViewModel).update(resolvedModuleEntity)
                }
            }
        }.invokeOnCompletion{
            // The handler runs whether the loop finished, threw or was cancelled by onDestroy, so
            // this guard skips UI and Firebase work on a destroyed activity.
            if (isDestroyed) return@invokeOnCompletion
            // It runs after the loop, so the new-modules view refreshes only once every module has
            // been synced.
            binding.content.dashboardNewModulesView.getNewModules()
            // The instance is set here, just before signInAnonymously, which would otherwise find
            // firebaseAuth null.
            firebaseAuth = FirebaseAuth.getInstance()
            signInAnonymously()
            launchEventIntro()


            // storing the FCM token and subscribing to notification topics
            if (!SharedPreferencesManager.doesTokenExist(this)) {
                val tokenResult = FirebaseMessaging.getInstance().token
                tokenResult.addOnSuccessListener {
                    if (it != null) {
                        SharedPreferencesManager.setToken(this, it)
                    }
                    val topicTask = FirebaseMessaging.getInstance().subscribeToTopic("faqNews")
                    topicTask.addOnSuccessListener { }

                    val warningsTopicTask = FirebaseMessaging.getInstance().subscribeToTopic("warnings")
                    warningsTopicTask.addOnSuccessListener {
                        SharedPreferencesManager.setSubscribedToWarnings(
                            this,
                            true
                        )
                    }
                }.addOnFailureListener { e ->
                    Log.e("Firebase", "Error getting token", e)
                }
            } else if (!SharedPreferencesManager.getSubscribedToWarnings(this)) {
                FirebaseMessaging.getInstance().subscribeToTopic("warnings")
                    .addOnSuccessListener {
                        SharedPreferencesManager.setSubscribedToWarnings(
                            this,
                            true
                        )
                    }
            }
            // The news subscription is retried on every create until a success sets the flag,
            // independently of the token branch.
            if (!SharedPreferencesManager.getSubscribedToNews(this)) {
                val topicTask = FirebaseMessaging.getInstance().subscribeToTopic("news")
                topicTask.addOnSuccessListener {
                    SharedPreferencesManager.setSubscribedToNews(
                        this,
                        true
                    )
                }
            }
            // The observer is tied to the activity's lifecycle and feeds each emitted value back
            // into the view model. It is registered only after the sync coroutine ends.
            val hasNewMessage = (viewModel as DashboardActivityViewModel).getHasNewMessage()
            hasNewMessage.observe(this) { newMessage ->

                (viewModel as DashboardActivityViewModel).updateHasNewMessage(newMessage)
            }
        }

        val dashboardCategoriesView = findViewById<ComposeView>(R.id.dashboardCategories)
        // DisposeOnViewTreeLifecycleDestroyed ties the composition's disposal to the activity
        // lifecycle rather than to the view detaching from its window.
        dashboardCategoriesView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        dashboardCategoriesView.setContent {
            MyCalvalorTheme {
                DashboardCategories(viewModel = viewModel as DashboardActivityViewModel)
            }
        }

        val foodWidgetView = findViewById<ComposeView>(R.id.food_widget_view)
        foodWidgetView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The initial value is null, so the first frames use getColorTheme(null) until the
                // data store emits the saved theme mode.
                val theme = dataStore.getThemeMode().collectAsState(initial = null)
                AppTheme(colorTheme = getColorTheme(theme.value)) {
                    DashboardFoodWidget(viewModel = foodWidgetViewModel)
                }

            }
        }

    }
}
