/*
 * Loads one question by id through the view model and renders a loading, error or content state
 * from the collected state. One SnackbarHostState serves two messages, the upload-complete
 * confirmation and a login prompt. The local isLoginSnackbar flag picks which text is shown and
 * which host draws it, while the view model's showSnackbar flag decides whether anything is shown
 * at all. The favourite action, the helpful section, the report row and the related questions all
 * work through the same view model or navigation router.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.headline5
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.faq.components.FaqCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter
import cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.components.HelpfulQuestionSection
import cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail.components.RelatedQuestionsSection
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsLeadingIcon
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsRowText

/**
 * One question with its answer: save it, mark the answer helpful, report a problem with it and
 * open related questions of the same topic.
 */
@Composable
fun QuestionDetailScreen(
    navigation: IFAQNavigationRouter,
    id: Long,
    viewModel: QuestionDetailViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val message = stringResource(id = R.string.problems_new_upload_complete)
    val snackbarHostState = remember { SnackbarHostState() }
    // A "helpful" tap without a student login shows a snackbar that leads to the login instead.
    val loginMessage = stringResource(id = R.string.faq_helpful_login)
    var isLoginSnackbar by remember { mutableStateOf(false) }

    // Keyed on id, so a new id reloads the question and rereads the stored snackbar flag.
    LaunchedEffect(id) {
        viewModel.initScreen(id)
        viewModel.getShowSnackbarFromDatastore()
    }
    // isLoginSnackbar is read when the effect starts, so it must be set before showSnackbar turns
    // true. Only a Dismissed result resets both flags.
    LaunchedEffect(state.showSnackbar) {
        if (!state.showSnackbar) return@LaunchedEffect
        if (snackbarHostState.showSnackbar(if (isLoginSnackbar) loginMessage else message) == SnackbarResult.Dismissed) {
            viewModel.setShowSnackBar(false)
            isLoginSnackbar = false
        }
    }

    // Null while no question is loaded; the two texts below then show empty strings.
    val attributes = state.question?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) }

    BackArrowScreen(
        title = stringResource(id = R.string.intro_header_faq),
        // The loading and error placeholders fill the screen and scroll by themselves, so they
        // stay out of the scrolling column.
        drawFullScreenContent = state.isLoading || (state.isError && state.question == null),
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            if (isLoginSnackbar) {
                // The login action clears both flags before navigating, so the prompt is not
                // raised again when the user comes back.
                FaqCustomSnackBarHost(
                    hostState = snackbarHostState,
                    message = loginMessage,
                    icon = R.drawable.ic_user,
                    navigateToLogin = {
                        viewModel.setShowSnackBar(false)
                        isLoginSnackbar = false
                        navigation.navigateToLogin()
                    }
                )
            } else {
                CustomSnackBarHost(hostState = snackbarHostState, message = message)
            }
        },
        actions = {
            IconButton(onClick = { viewModel.setFavoriteIcon(state.isQuestionFavorite) }) {
                // The filled or empty icon follows state.isQuestionFavorite. The click above hands
                // setFavoriteIcon the current value, not the flipped one.
                Icon(
                    painter = painterResource(
                        id = if (state.isQuestionFavorite) R.drawable.faq_favourite else R.drawable.ic_favourite_empty
                    ),
                    contentDescription = null,
                    tint = AppTheme.colors.iconAccentPrimary
                )
            }
        }
    ) {
        // These are the same conditions as drawFullScreenContent. They must stay in sync, or a
        // placeholder would be drawn inside the scrolling column.
        if (state.isLoading) {
            LoadingPlaceholder()
        } else if (state.isError && state.question == null) {
            // A failure with a question already loaded keeps showing the question. Only a failure
            // with nothing to show gets this placeholder, whose button reruns initScreen for the
            // same id.
            ErrorPlaceholder(
                message = stringResource(R.string.no_connection_message),
                buttonOnclick = { viewModel.initScreen(id) }
            )
        } else {
            Column(
                modifier = Modifier.padding(AppDimensions.D16),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.D16)
            ) {
                Text(text = attributes?.question ?: "", style = AppTheme.typography.headline5)
                Text(text = attributes?.answer ?: "", style = AppTheme.typography.body1)

                // The callback sets isLoginSnackbar before raising showSnackbar, so the effect
                // above picks the login text. Passing false clears both flags.
                HelpfulQuestionSection(
                    response = state.question,
                    viewModel = viewModel,
                    isUserLoggedIn = state.isUserLoggedIn,
                    onShowSnackbarChange = {
                        isLoginSnackbar = it
                        viewModel.setShowSnackBar(it)
                    },
                    isQuestionLiked = state.isQuestionLiked
                )

                // The report row passes ReportType.Problem.id and this question's id, so the
                // report is tied to this question.
                TextRowLeadingTrailing(
                    modifier = Modifier.height(AppDimensions.D48),
                    leadingComposable = { SettingsLeadingIcon(R.drawable.ic_warning_filled) },
                    text = { SettingsRowText(R.string.problems_button_report) },
                    onClick = { navigation.navigateToSendReport(ReportType.Problem.id, id) }
                )

                // Related questions get setShowSnackBar directly, without touching
                // isLoginSnackbar. Any snackbar they raise uses whichever text the local flag
                // currently selects.
                RelatedQuestionsSection(
                    category = state.category,
                    relatedQuestions = state.relatedQuestions,
                    navigation = navigation,
                    setShowSnackBar = viewModel::setShowSnackBar
                )
            }
        }
    }
}
