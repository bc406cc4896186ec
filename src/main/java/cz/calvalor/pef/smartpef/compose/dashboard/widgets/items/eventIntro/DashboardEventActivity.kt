/*
 * Shows an event introduction screen in Compose, driven by a scenario id and an event name read
 * from the launch intent that createIntent builds. Every callback ends by finishing the activity.
 * Back only closes the screen. The main button opens OnBoardingMapActivity for the scenario id.
 * The don't-show option saves a false flag under the event name in shared preferences. The status
 * bar takes the intro background color so it matches the screen.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.eventIntro.compose.ScientistsNight
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity.OnBoardingMapActivity

class DashboardEventActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values are read once, before setContent, so the callbacks capture them. A missing
        // id reads as -1 and a missing name as null.
        val intentEventScenarioID = getIntentEventScenarioID()
        val intentEventName = getIntentEventName()

        window.statusBarColor = ContextCompat.getColor(this, R.color.introductionBackground)

        setContent {
            MyCalvalorTheme {
                ScientistsNight(
                    onBackClick = {finish()},
                    onButtonClick ={
                        startActivity(OnBoardingMapActivity.createIntent(
                            this,
                            intentEventScenarioID
                        ))
                        finish()
                    },
                    onDontShowClick = {
                        SharedPreferencesManager.setShowEventIntro(this, intentEventName, false)
                        finish()
                    }
                )
            }
        }
    }


    private fun getIntentEventScenarioID(): Int{
        return intent.getIntExtra(DashboardEventIntentCode.EVENT_SCENARIO_ID, -1)
    }

    private fun getIntentEventName(): String?{
        return intent.getStringExtra(DashboardEventIntentCode.EVENT_NAME)
    }

    companion object {
        /**
         * Writes the extras under the same DashboardEventIntentCode keys that the two getters
         * read, so any key change applies to both sides.
         */
        fun createIntent(context: Context, eventName: String, scenarioID: Int): Intent {
            val intent = Intent(context, DashboardEventActivity::class.java)

            intent.putExtra(DashboardEventIntentCode.EVENT_SCENARIO_ID, scenarioID)
            intent.putExtra(DashboardEventIntentCode.EVENT_NAME, eventName)

            return intent
        }
    }

}
