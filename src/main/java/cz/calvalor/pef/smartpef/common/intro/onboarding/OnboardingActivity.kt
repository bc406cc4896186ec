/*
 * Sends the user to the dashboard, and opens the event variant of it when today matches the
 * configured event date. onCreate does this routing at once and then finishes. Skip and done lead
 * to the same dashboard after clearing the first-start flag in shared preferences. Done also waits
 * for a value from connectionLiveData and shows a blocking dialog when that value is false. The
 * event check compares the device's local calendar date with the event's day, month and year.
 */
package cz.calvalor.pef.smartpef.common.intro.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.github.paolorotolo.appintro.AppIntro
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.ConnectionLiveData
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.DashboardEvent
import cz.calvalor.pef.smartpef.data.database.livedata.observeOnce
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import java.util.Calendar

class OnboardingActivity : AppIntro() {

    private var connectionLiveData: ConnectionLiveData? = null
    /**
     * The one event whose date is checked here; it decides both the dashboard variant and the
     * stored event flag.
     */
    private var heldEvent = DashboardEvent.SCIENTISTS_NIGHT

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isEventHeld(heldEvent)) {//if the event is held today, the event dashboard is displayed
            // The flag is stored before the dashboard starts, so it is already in preferences when
            // that screen opens.
            SharedPreferencesManager.setIsEventHeld(this, true)
            startActivity(ComposeDashboardActivity.createIntent(this, heldEvent))
        } else {//else only the main screen is displayed
            startActivity(Intent(this, ComposeDashboardActivity::class.java))
        }
        // Finishing removes this activity, so pressing back on the dashboard does not return here.
        finish()
    }

    private fun isEventHeld(heldEvent: DashboardEvent): Boolean{
        val c: Calendar = Calendar.getInstance()
        val currentDay = c.get(Calendar.DAY_OF_MONTH)
        val currentMonth = c.get(Calendar.MONTH)
        val currentYear = c.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so one is added: in March MONTH is 2 and is compared as
        // 3. All three parts must match, so this is true on that single date only.
        return (currentDay == heldEvent.day && (currentMonth+1) == heldEvent.month && currentYear == heldEvent.year)

    }

    override fun onSkipPressed(currentFragment: Fragment) {
        super.onSkipPressed(currentFragment)
        SharedPreferencesManager.setInitialStart(this, false)
        startActivity(Intent(this, ComposeDashboardActivity::class.java))
        finish()
    }

    public override fun onDonePressed(currentFragment: Fragment) {
        super.onDonePressed(currentFragment)
        if (connectionLiveData != null) {
            connectionLiveData!!.observeOnce(this, Observer {
                // The first-start flag is cleared only when a connection is reported; when offline
                // the user stays on the slides and sees the dialog.
                if (it) {
                    SharedPreferencesManager.setInitialStart(this, false)
                    if (isEventHeld(heldEvent)) {//if the event is held today, the event dashboard is displayed
                        SharedPreferencesManager.setIsEventHeld(this, true)
                        startActivity(ComposeDashboardActivity.createIntent(this, heldEvent))
                    } else {//else only the main screen is displayed
                        startActivity(Intent(this, ComposeDashboardActivity::class.java))
                    }

                    finish()
                } else {
                    openConnectionDialog()
                }
            })
        }
    }

    private fun openConnectionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.onboarding_no_internet_title))
        builder.setMessage(getString(R.string.onboarding_no_internet_message))
        // With cancel turned off, the dialog closes only through its OK button.
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.common_ok)) { dialog, _ ->
            dialog?.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
