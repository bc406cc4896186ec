/*
 * Hosts the dashboard screen. On creation it runs these steps in order: an optional flexible
 * in-app update check, anonymous Firebase sign-in, a one-time event intro, and push-topic
 * subscriptions. It then sets Compose content themed from a stored theme mode. In the update path,
 * checkForAppUpdates registers installStateUpdatedListener and starts the flow through
 * updateActivityResultLauncher, and the listener reports progress and finally completes the
 * update. Event and subscription flags live in SharedPreferencesManager, so the steps they guard
 * are skipped once recorded.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.screens.DashboardScaffoldScreen
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEvent
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEventActivity
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class ComposeDashboardActivity : Hilt_ComposeDashboardActivity() {

    /**
     * Injected by Hilt and read only inside setContent to follow the stored theme mode.
     */
    @Inject
    lateinit var dataStore: DataStoreRepository
    /**
     * Assigned in onCreate just before signInAnonymously; while null, the safe call there skips
     * sign-in.
     */
    private var firebaseAuth: FirebaseAuth? = null
    private val viewModel: ComposeDashboardViewModel by viewModels()
    /**
     * Created only when the update check runs, which is why removeUpdateListener checks
     * isInitialized first.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Both update flags are written in the update-info success callback, and the flow starts only
     * when both are true.
     */
    private var isUpdateAllowed = false
    private var isUpdateAvailable = false
    /**
     * Play reports DOWNLOADING more than once during a download, so this flag limits the
     * downloading toast to one per activity instance.
     */
    private var wasDownloadToastShowed = false

    companion object {
        /**
         * Packs the event's scenario ID and name under the keys that getIntentEventScenarioID and
         * getIntentEventName read back for launchEventIntro.
         */
        fun createIntent(context: Context, event: DashboardEvent): Intent {
            return Intent(context, ComposeDashboardActivity::class.java).apply {
                putExtra("EVENT_SCENARIO_ID", event.scenarioID)
                putExtra("EVENT_NAME", event.eventName)
            }
        }
    }

    private fun checkForAppUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // The listener is registered before update info is requested, so it is already attached
        // when a started flow begins reporting install states.
        appUpdateManager.registerListener(installStateUpdatedListener)
        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        // The update info arrives asynchronously, so onCreate continues with sign-in and the other
        // steps without waiting for it.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            isUpdateAvailable = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            try {
                if (isUpdateAllowed && isUpdateAvailable) {
                    // The prompt time is saved before the flow starts, so it is stored even if
                    // startUpdateFlowForResult throws.
                    viewModel.saveLastUpdatePromptTime(this@ComposeDashboardActivity)
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        updateActivityResultLauncher,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                            .setAllowAssetPackDeletion(true)
                            .build()
                    )
                }
            } catch (e: Exception) {
                // When the flow fails to start, the update is skipped after logging, and the
                // listener stays registered until onDestroy.
                Log.e("AppUpdate", "Error starting update flow", e)
            }
        }
    }

    /**
     * Registered as a property initializer during construction, which meets the rule that result
     * launchers be registered before the activity starts. The result is only logged, and other
     * result codes are ignored.
     */
    private val updateActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> Log.d("InApp-update ", "Result Ok")
            RESULT_CANCELED -> Log.d("InApp-update", "Result Cancelled")
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Log.d("InApp-update", "Update Failure")
        }
    }

    /**
     * Each status is tested separately, so one callback triggers at most one branch because a
     * state has a single status.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { installState ->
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
        // Unlike DOWNLOADING, the failure and cancel toasts have no once-flag and appear every
        // time such a state is reported.
        if (installState.installStatus() == InstallStatus.FAILED) {
            Toast.makeText(applicationContext, getString(R.string.update_error), Toast.LENGTH_SHORT)
                .show()
        }
        if (installState.installStatus() == InstallStatus.CANCELED) {
            Toast.makeText(
                applicationContext,
                getString(R.string.update_canceled),
                Toast.LENGTH_SHORT
            ).show()
        }
        // After a download finishes, a long toast is shown and the install is triggered five
        // seconds later.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Toast.makeText(
                applicationContext,
                getString(R.string.update_download_completed),
                Toast.LENGTH_LONG
            ).show()

            // Give the user a moment to read the toast before the app restarts to install
            lifecycleScope.launch {
                // lifecycleScope cancels this coroutine if the activity is destroyed during the
                // delay, and completeUpdate is then never called.
                delay(5.seconds)
                // Unregistering before completeUpdate stops further install states from reaching
                // this activity while the app restarts to install.
                removeUpdateListener()
                appUpdateManager.completeUpdate()
            }
        }
    }

    /**
     * Called both from onDestroy and after a finished download; the isInitialized guard avoids an
     * UninitializedPropertyAccessException when no update check ran.
     */
    internal fun removeUpdateListener() {
        if (::appUpdateManager.isInitialized) {
            appUpdateManager.unregisterListener(
                installStateUpdatedListener
            )
        }
    }

    override fun onDestroy() {
        removeUpdateListener()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The update check, including listener registration, happens only when the view model
        // allows a prompt.
        if (viewModel.shouldPromptForUpdate(this)) {
            checkForAppUpdates()
        }
        firebaseAuth = FirebaseAuth.getInstance()
        signInAnonymously()
        launchEventIntro()
        launchFirebaseSubscription()

        setContent {
            // mode is null until the data store emits, so the first composition passes null to
            // getColorTheme.
            val mode by dataStore.getThemeMode().collectAsState(initial = null)
            AppTheme(
                colorTheme = getColorTheme(mode)
            ){
                DashboardScaffoldScreen()
            }

        }
    }

    private fun launchFirebaseSubscription() {
        // With no stored token, the token is fetched and saved, and faqNews and warnings are
        // subscribed.
        if (!SharedPreferencesManager.doesTokenExist(this)) {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    token?.let {
                        SharedPreferencesManager.setToken(this, token)
                    }
                    FirebaseMessaging.getInstance().subscribeToTopic("faqNews")
                        .addOnSuccessListener {
                        }
                    // The warnings flag is set only on a successful subscription, so a failure
                    // leaves it false and the else branch retries on a later onCreate.
                    FirebaseMessaging.getInstance().subscribeToTopic("warnings")
                        .addOnSuccessListener {
                            SharedPreferencesManager.setSubscribedToWarnings(this, true)
                        }

                }
                .addOnFailureListener { e ->
                    Log.e("Firebase", "Error getting token", e)
                }
        } else {
            // Covers the case where a token was stored earlier but the warnings subscription never
            // succeeded.
            if (!SharedPreferencesManager.getSubscribedToWarnings(this)) {
                FirebaseMessaging.getInstance().subscribeToTopic("warnings")
                    .addOnSuccessListener {
                        SharedPreferencesManager.setSubscribedToWarnings(this, true)
                    }
            }
        }

        // The news subscription is independent of the token branch and is retried on every
        // onCreate until one succeeds.
        if (!SharedPreferencesManager.getSubscribedToNews(this)){
            FirebaseMessaging.getInstance().subscribeToTopic("news")
                .addOnSuccessListener {
                    SharedPreferencesManager.setSubscribedToNews(this, true)
                }
        }

    }

    private fun signInAnonymously() {
        // Passing the activity ties the completion listener to this activity's lifecycle.
        firebaseAuth?.signInAnonymously()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val user = firebaseAuth!!.currentUser
            }
        }
    }

    private fun launchEventIntro() {
        // A missing name becomes an empty string, and that string is the key passed to
        // getShowEventIntro.
        val intentEventName = getIntentEventName() ?: ""
        val intentEventScenarioID = getIntentEventScenarioID()
        val isEventHeld = SharedPreferencesManager.getIsEventHeld(this)
        val showEventIntro = SharedPreferencesManager.getShowEventIntro(this, intentEventName)
        // The intro shows only when both flags are true. For example, with isEventHeld true and
        // showEventIntro true, the held flag is cleared and the intro starts, and the next
        // onCreate sees isEventHeld false and skips it. Clearing the flag first keeps a recreated
        // activity from launching the intro again.
        if (isEventHeld && showEventIntro) {
            SharedPreferencesManager.setIsEventHeld(this, false)
            startActivity(DashboardEventActivity.createIntent(this, intentEventName, intentEventScenarioID))
        }
    }

    private fun getIntentEventScenarioID(): Int {
        // Returns -1 when the activity was started without this extra.
        return intent.getIntExtra("EVENT_SCENARIO_ID", -1)
    }

    private fun getIntentEventName(): String? {
        return intent.getStringExtra("EVENT_NAME")
    }
}
