/*
 * Shows the onboarding screen of the absolvents module by filling a shared OnboardingLayout with
 * string resources and two stacked action buttons. Back is passed straight to the layout. Sign-up
 * and log-in each launch a coroutine in a composition-bound scope, and that coroutine calls the
 * matching navigation callback. A preview renders the screen with callbacks that do nothing.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.OnBoardingBottomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.OnboardingLayout
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ScreenPreview

import kotlinx.coroutines.launch

@Composable
fun AbsolventsOnBoardingScreen(
    onNavigateBack: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateSignUp: () -> Unit
) {

    // The scope survives recompositions and is cancelled when this screen leaves the composition,
    // so coroutines still pending from it are cancelled too.
    val coroutineScope = rememberCoroutineScope()

    // Title, description and the four text rows are passed as resource ids; the trailing empty
    // lambda adds no content of its own.
    OnboardingLayout(
        onBackClick = onNavigateBack,
        bottomButtons = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Sign-up has bottom padding and log-in has top padding, so D4 plus D4 separates
                // the two buttons.
                OnBoardingBottomButton(
                    onClick = { coroutineScope.launch { onNavigateSignUp() } },
                    buttonText = R.string.absolvents_signup_button,
                    paddingValues = PaddingValues(bottom = AppDimensions.D4),
                )
                // Only this button sets isOutlined, which sets log-in apart from sign-up.
                OnBoardingBottomButton(
                    onClick = { coroutineScope.launch { onNavigateToLogin() } },
                    buttonText = R.string.log_in,
                    paddingValues = PaddingValues(top = AppDimensions.D4),
                    isOutlined = true,
                )
            }
        },
        title = R.string.absolvents_module_name,
        description = R.string.absolvents_module_description,
        textInRows = listOf(
            R.string.absolvents_onboarding_text1,
            R.string.absolvents_onboarding_text2,
            R.string.absolvents_onboarding_text3,
            R.string.absolvents_onboarding_text4
        ),
    ) {}
}

@ScreenPreview
@Composable
fun AbsolventsOnBoardingScreenPreview() {
    // No-op lambdas let the preview render without any navigation wired up.
    AbsolventsOnBoardingScreen(
        onNavigateBack = {},
        onNavigateToLogin = {},
        onNavigateSignUp = {},
    )
}
