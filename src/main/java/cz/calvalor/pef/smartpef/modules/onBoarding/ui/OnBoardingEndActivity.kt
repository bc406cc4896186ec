package cz.calvalor.pef.smartpef.modules.onBoarding.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.compose.components.layouts.OnboardingLayout
import cz.calvalor.pef.smartpef.modules.news.screens.onBoarding.components.OnBoardingBottomBar

/**
 * Closing page of the guide, opened from the button of the tours list; like the introduction it
 * uses the onboarding layout, and its button or the back arrow closes it.
 */
class OnBoardingEndActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyCalvalorTheme {
                OnboardingLayout(
                    onBackClick = { finish() },
                    bottomButtons = { OnBoardingBottomBar(onClick = { finish() }) },
                    title = R.string.onboarding_tour_finished,
                    description = R.string.onboarding_all_locations_successful,
                    textInRows = emptyList(),
                    image = R.drawable.onboarding_intro_placeholder
                )
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, OnBoardingEndActivity::class.java)
    }
}
