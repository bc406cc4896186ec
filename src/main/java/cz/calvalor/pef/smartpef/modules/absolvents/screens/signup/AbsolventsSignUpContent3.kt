/*
 * Renders the third page of the graduate sign-up flow in Compose, reading one UI state flow from
 * the shared view model and sending every user action back to it. The top-level screen picks
 * loading, error or form content from that state, and it shows the submit bar only when neither
 * flag is set. The form shows three dialogs driven by state flags, a volunteer check row with a
 * free-text opinion field, a newsletter check row and a terms text block. The bottom bar clears
 * focus, asks the view model to register, and navigates to the welcome screen from the callback it
 * passes in.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.HyperLinkInTextBlock
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsCheckRow
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components.PageIndicatorRow

/**
 * Entry point for page three; the navigation router and view model are handed down to the bottom
 * bar, and only the view model is handed to the form, so the form itself never navigates.
 */
@Composable
fun AbsolventsSignUpContent3(
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSignUpViewModel
) {
    // Each emission of the view model state recomposes this screen, and every branch below reads
    // this one snapshot.
    val uiState by viewModel.state.collectAsState()
    // Read here because a CompositionLocal can only be read during composition, not inside the
    // button's onClick lambda where it is used.
    val manager = LocalFocusManager.current

    return BackArrowScreen(
        title = stringResource(id = R.string.absolvents_section_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        bottomBar = {
            if (!uiState.isLoading && !uiState.isError) {
                // Hidden while loading or in error, so the submit button cannot be pressed while
                // the content area shows a placeholder.
                AbsolventsBottomBar(
                    state = uiState,
                    router = navigation,
                    viewModel = viewModel,
                    manager = manager
                )
            }
        },
    ) {
        // Loading is checked before error, so if both flags are true at once the loading
        // placeholder is shown, not the error one.
        if (uiState.isLoading) {
            LoadingPlaceholder()
        } else if (uiState.isError) {
            ErrorPlaceholder()
        } else {
            LazyColumn {
                // The whole form sits in a single lazy item, so it scrolls as one block rather
                // than item by item.
                item {
                    // The argument 3 marks this as the third page in the indicator row.
                    PageIndicatorRow(3)
                    AbsolventsSignUpContent(
                        state = uiState,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

/**
 * Shows the page's fields and dialogs as a pure function of the given state, and forwards every
 * change to the view model.
 */
@Composable
private fun AbsolventsSignUpContent(state: AbsolventsSignUpUiState, viewModel: AbsolventsSignUpViewModel) {
    val columnWidth = LocalDensity.current
    var columnHeight by remember { mutableStateOf(AppDimensions.d200) }

    // The dialog exists only while its state flag is set; both the dismiss request and the close
    // button call the same view model toggle, so either way of closing goes through the view
    // model.
    if (state.isErrorDialogShown) {
        AlertDialog(
            title = stringResource(id = R.string.absolvents_sign_in_error),
            message = stringResource(id = R.string.absolvents_sign_in_error_description),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = { viewModel.toggleIsErrorDialogShown() },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.absolvents_close_help_dialog),
                onClick = { viewModel.toggleIsErrorDialogShown() }
            )
        )
    }

    // Opened from the question icon of the volunteer check row below, through the same toggle that
    // closes it.
    if (state.isVolunteerDialogShown) {
        AlertDialog(
            title = stringResource(id = R.string.absolvents_volunteer),
            message = stringResource(id = R.string.absolvents_volunteer_description),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = { viewModel.toggleIsVolunteerDialogShown() },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.absolvents_close_help_dialog),
                onClick = { viewModel.toggleIsVolunteerDialogShown() }
            )
        )
    }

    // Opened from the question icon of the newsletter check row below, through the same toggle
    // that closes it.
    if (state.isNewsletterDialogShown) {
        AlertDialog(
            title = stringResource(id = R.string.absolvents_newsletter),
            message = stringResource(id = R.string.absolvents_newsletter_description),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = { viewModel.toggleIsNewsletterDialogShown() },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.absolvents_close_help_dialog),
                onClick = { viewModel.toggleIsNewsletterDialogShown() }
            )
        )
    }

    // The outer column adds only bottom padding; the inner one adds the horizontal padding, so the
    // 32 bottom gap lies outside the side margins.
    Column(
        modifier = Modifier.padding(bottom = AppDimensions.d32),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(start = AppDimensions.d16, end = AppDimensions.d16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(AppDimensions.d24))
            // Children here are spaced 8 apart, tighter than the 24 spacers used between the
            // larger groups.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.absolvents_module_name),
                    style = CalvalorTypography.subtitle1Medium
                )
                // Checkbox and question icon go to separate view model methods: one toggles the
                // volunteer choice, the other opens the dialog above.
                AbsolventsCheckRow(
                    text = R.string.absolvents_volunteer_checkbox,
                    isChecked = state.isVolunteerChecked,
                    onCheckClick = viewModel::toggleIsVolunteerChecked,
                    onQuestionClick = viewModel::toggleIsVolunteerDialogShown
                )
                // Controlled field: the shown value is read back from state, so typed text appears
                // only after setAbsolventOption has stored it. It is multi-line, up to 10 lines,
                // and ImeAction.None gives the keyboard no next or done action.
                CustomTextField(
                    label = stringResource(id = R.string.absolvents_opinion_placeholder),
                    value = state.absolventOpinion,
                    onValueChange = viewModel::setAbsolventOption,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.None,
                    ),
                    paddingValues = PaddingValues(),
                    singleLine = false,
                    maxLines = 10
                )
            }
            Spacer(modifier = Modifier.height(AppDimensions.d24))
            // Same pattern as the volunteer row: the question icon opens the newsletter dialog
            // above.
            AbsolventsCheckRow(
                text = R.string.absolvents_newsletter_agreement_checkbox,
                isChecked = state.isNewsletterChecked,
                onCheckClick = viewModel::toggleIsNewsletterChecked,
                onQuestionClick = viewModel::toggleIsNewsletterDialogShown
            )
            Spacer(modifier = Modifier.height(AppDimensions.d24))
            // Two resource strings are passed as the hyperlinks for the full terms text.
            HyperLinkInTextBlock(
                fullText = stringResource(R.string.absolvents_terms_and_conditions),
                hyperlinks = listOf(
                    stringResource(R.string.absolvents_terms_uri_part),
                    stringResource(R.string.absolvents_privacy_policy_uri_part)
                ),
                onClick = {  },
            )
        }
    }
}

/**
 * Submit bar for the page; it reads the button state and the email from the state passed in, and
 * it reports the tap to the view model.
 */
@Composable
private fun AbsolventsBottomBar(
    state: AbsolventsSignUpUiState,
    router: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSignUpViewModel,
    manager: FocusManager,
) {
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.appBackground))
            .padding(start = AppDimensions.d16, end = AppDimensions.d16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Enabled only when the third screen counts as filled and no registration is in progress.
        // On tap, focus is cleared first so the keyboard closes before registerAbsolvent runs.
        CustomButton(
            enabled = state.isThirdScreenFilled && !state.registerButtonLoading,
            content = {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // While registering, a 16-sized spinner and an 8-wide gap come before the
                    // label, so the button keeps its text.
                    if (state.registerButtonLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(AppDimensions.d16),
                            color = colorResource(id = R.color.white),
                            strokeWidth = AppDimensions.d2
                        )
                        Spacer(modifier = Modifier.width(AppDimensions.d8))
                    }
                    Text(
                        text = stringResource(R.string.absolvents_finish_signup_button),
                        style = CalvalorTypography.button
                    )
                }
            },
            onClick = {
                manager.clearFocus()
                viewModel.registerAbsolvent {
                    // The email comes from the state snapshot this bar was last composed with,
                    // which is captured by the lambda when it is built.
                    router.navigateToWelcome(state.email)
                }
            }
        )
    }
}
