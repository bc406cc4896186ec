/*
 * Shows the study module's promo page and sends its one action according to the login state. The
 * view model's state flow is collected here, so the bottom bar recomposes when the background
 * login check finishes. Until that check ends, no button is shown. On press, a logged-in user has
 * the promo flag set to false in the data store, while anyone else is routed to login.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.promo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.layouts.NewOnboardingLayout
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter

@Composable
fun StudyPromoScreen(
    navigation: IStudyNavigationRouter,
    model: StudyPromoViewModel = hiltViewModel()
) {
    // collectAsState re-reads the StateFlow on each emission, and uiState starts as the default
    // value with isLoading true.
    val uiState by model.state.collectAsState()

    NewOnboardingLayout(
        onBackClick = { navigation.navigateBack() },
        bottomBar = {
            if (!uiState.isLoading) {
                // The button exists only once isLoading is false, so the click never acts on the
                // default isUserLoggedIn false from before the check ends.
                val buttonTextKornes = stringResource(R.string.study_enter)
                ButtonBottomBar(
                    onClick = {
                        if (uiState.isUserLoggedIn) {
                            // This branch only stores false for the promo flag, and no navigation
                            // call follows it in this handler.
                            model.setStudyShowPromo(false)
                        } else {
                            // A user with no stored refresh token, or whose token request ended in
                            // Error or Exception, lands here.
                            navigation.navigateToLogin()
                        }
                    },
                    buttonText = buttonTextKornes,
                    buttonEnabled = true,
                    backgroundColor = AppTheme.colors.backgroundDefault,
                    buttonElevation = 0.dp
                )
            }
        },

        chipText =stringResource(R.string.study_new),
        titleText = stringResource(R.string.study_smart_study_department),
        descriptionText = stringResource(R.string.study_smart_study_department_information),
        image = R.drawable.study_promo_image,
        aboutModuleTitle = stringResource(R.string.study_about_module),
        aboutRowsText = listOf(
            stringResource(R.string.study_no_waiting_in_line),
            stringResource(R.string.study_create_and_cancel_reservations),
            stringResource(R.string.study_notification_on_your_turn)
        )
    )
}
