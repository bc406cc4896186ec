/*
 * Shows the intro screen for a dashboard event and sends the user onward. createIntent writes the
 * event name and scenario id as Intent extras under the DashboardEventIntentCode keys, and
 * onCreate reads them back before composing. The continue button opens OnBoardingMapActivity with
 * the scenario id, the dont-show button saves a flag for the event name, and back just closes.
 * Every path finishes this activity.
 */
package cz.calvalor.pef.smartpef.common.dashboard.eventIntro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.dashboard.eventIntro.compose.ScientistsNight
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingMapActivity

class DashboardEventActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before setContent so the callbacks below capture these values.
        val intentEventScenarioID = getIntentEventScenarioID()
        val intentEventName = getIntentEventName()

        this.window.statusBarColor = ContextCompat.getColor(this, R.color.introductionBackground)

        setContent {
            MyCalvalorTheme {
                // finish() in each callback removes this screen, so coming back from onboarding
                // does not show the intro again.
                ScientistsNight(
                    onBackClick = {
                        finish()
                    },
                    onButtonClick = {
                        val intent = OnBoardingMapActivity.createIntent(this, intentEventScenarioID)
                        startActivity(intent)
                        finish()
                    },
                    onDontShowClick = {
                        SharedPreferencesManager.setShowEventIntro(this,  intentEventName, false)
                        finish()
                    }
                )
            }
        }
    }

    private fun getIntentEventScenarioID(): Int {
        // -1 is returned when no scenario id was sent, and it is passed to onboarding unchanged.
        return intent.getIntExtra(DashboardEventIntentCode.EVENT_SCENARIO_ID, -1)
    }

    /**
     * Null when the extra is missing, and that null reaches SharedPreferencesManager as the event
     * name.
     */
    private fun getIntentEventName(): String? {
        return intent.getStringExtra(DashboardEventIntentCode.EVENT_NAME)
    }

    companion object {
        /**
         * Uses the same DashboardEventIntentCode keys as the getters above, so sender and receiver
         * match.
         */
        fun createIntent(context: Context, eventName: String, scenarioID: Int) : Intent {
            return Intent(context, DashboardEventActivity::class.java).apply {
                putExtra(DashboardEventIntentCode.EVENT_SCENARIO_ID, scenarioID)
                putExtra(DashboardEventIntentCode.EVENT_NAME, eventName)
            }
        }
    }

}
