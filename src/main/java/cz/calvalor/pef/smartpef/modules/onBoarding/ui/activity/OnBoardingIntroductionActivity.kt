/*
 * Shows the onboarding introduction screen and hands off to the main onboarding activity. onCreate
 * sets the status bar colour, inflates a layout that holds a ComposeView, and fills that view with
 * a title, a description, three bullet strings and an image. Pressing the bottom button stores in
 * shared preferences that the introduction should not be shown again, then starts the main
 * onboarding activity for a result. The back action only finishes this activity. When the main
 * activity returns the finish code for this request, this activity closes as well.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.MyCalvalorTheme
import cz.calvalor.pef.smartpef.compose.components.layouts.OnboardingLayout
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.screens.onBoarding.components.OnBoardingBottomBar
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingIntentCode
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.OnBoardingMainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class OnBoardingIntroductionActivity : Hilt_OnBoardingIntroductionActivity() {
    companion object {
        /**
         * onActivityResult matches this code to recognise the return from the main onboarding
         * activity.
         */
        private const val FINISH_ACTIVITY_REQUEST_CODE = 101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        this.window.statusBarColor = ContextCompat.getColor(this, R.color.introductionBackground);
        // This must run before setContent, which looks up R.id.composeView in this layout,
        // otherwise that lookup finds no view.
        setContentView(layout)

        setContent()
    }

    private fun setContent() {
        val composeView = findViewById<ComposeView>(R.id.composeView)
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is merely detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {

            val context = LocalContext.current
            val appContext = context.applicationContext
            // This scope is tied to the composition, and the click handler launches the preference
            // write and the navigation in it.
            val scope = rememberCoroutineScope()
            MyCalvalorTheme {

                val bulletPoints: List<Int> = listOf(
                    R.string.onboarding_digital_guide,
                    R.string.onboarding_3d_models_and_interests,
                    R.string.onboarding_location_tests_and_knowledge
                )

                OnboardingLayout(
                    onBackClick = {
                        finish()
                    },
                    description = R.string.onboarding_intro_description,
                    bottomButtons = {
                        OnBoardingBottomBar(onClick = {
                            scope.launch {
                                // The flag is set before navigating, so the introduction counts as
                                // seen even if the user later backs out of the main onboarding
                                // screen.
                                SharedPreferencesManager.setShowIntroductionOnBoardingActivity(appContext, false)
                                continueButtonClick()
                            }

                        }, PaddingValues())
                    },
                    title = R.string.onboarding,
                    textInRows = bulletPoints,
                    image = R.drawable.onboarding_intro_placeholder,
                )
            }
        }
    }

    /**
     * This is the layout inflated in onCreate, and it must contain a ComposeView with the id
     * composeView.
     */
    val layout: Int
        get() = R.layout.compose_layout

    fun continueButtonClick() {
        val intent = Intent(this, OnBoardingMainActivity::class.java)
        startActivityForResult(intent, FINISH_ACTIVITY_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 201 is the result the main onboarding screen returns when the flow is finished
        if (requestCode == FINISH_ACTIVITY_REQUEST_CODE && resultCode == OnBoardingIntentCode.ON_BOARDING_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE) {
            // Any other request or result code leaves the introduction open, so coming back
            // without finishing shows it again.
            finish() // Close the activity
        }
    }
}
