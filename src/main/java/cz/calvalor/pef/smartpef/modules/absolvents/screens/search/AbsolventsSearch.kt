/*
 * Builds the absolvent search screen in Jetpack Compose. AbsolventsSearch collects the view
 * model's flows into Compose state, hands the search text and callbacks to a search bar wrapper,
 * and renders AbsolventsSearchContent below it. The two helper composables draw either matching
 * profiles or earlier searched entries. Each one passes item clicks out through a lambda, so the
 * caller decides what a click does.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1Normal
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.SearchBarScreenCursorReposition
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter

/**
 * Screen entry point. The view model defaults to the Hilt-provided instance for the current
 * navigation entry, and navigation is used only for the back action and by the content.
 */
@Composable
fun AbsolventsSearch(
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSearchViewModel = hiltViewModel()
) {
    // collectAsState re-reads each flow, so this composable recomposes whenever the view model
    // emits a new state, result list or history list.
    val uiState = viewModel.state.collectAsState()
    val filteredAbsolvents = viewModel.fillteredAbsolvents.collectAsState()
    val searchHistoryAbsolvents = viewModel.searchHistoryAbsolvents.collectAsState()
    // Captured here and handed down, so the content can hide the keyboard. It is nullable when no
    // software keyboard controller is available.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The search bar reads its text from the UI state and reports edits and clears back to the
    // view model by method reference, so the view model owns the query.
    SearchBarScreenCursorReposition(
        textFieldValue = uiState.value.searchText,
        placeholderText = stringResource(R.string.absolvents_find_person),
        onSearchTextChanged = viewModel::onSearchTextChange,
        onBackClick = { navigation.navigateBack() },
        onClearClick = viewModel::onClearClick
    ) {
        //Screen content under search bar
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = colorResource(id = R.color.appBackground)
        ) {
            // The State holders themselves are passed, not their values, so reading .value happens
            // inside the content and only that scope recomposes on changes.
            AbsolventsSearchContent(
                viewModel = viewModel,
                uiState = uiState,
                filteredAbsolvents = filteredAbsolvents,
                keyboardController = keyboardController,
                navigation = navigation,
                searchHistoryAbsolvents = searchHistoryAbsolvents
            )
        }
    }
}

/**
 * Shows a heading, a 16 dp gap, then one row per matching profile. An empty list leaves just the
 * heading.
 */
@Composable
internal fun SearchBarScreenAbsolventsContent(
    list: List<AbsolventProfile>,
    onAbsolventClick: (AbsolventProfile) -> Unit
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.absolvent_search_result_text),
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            style = calvalorTypography.body2Medium
        )

        Spacer(modifier = Modifier.height(AppDimensions.D16))

        // LazyColumn composes only the rows currently on screen, so long result lists stay cheap.
        LazyColumn {
            items(list) { absolvent ->
                AbsolventListItem(
                    absolvent = absolvent,
                    onAbsolventClick = onAbsolventClick
                )
            }
        }
    }
}

/**
 * Shows the recently searched entries under a header row holding a clear action, which calls
 * onDeleteClick with no arguments.
 */
@Composable
internal fun SearchBarScreenHistoryContent(
    list: List<SearchedAbsolvent>,
    onAbsolventClick: (SearchedAbsolvent) -> Unit,
    onDeleteClick: () -> Unit
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(AppDimensions.D16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = stringResource(R.string.absolvents_last_searched),
                style = calvalorTypography.body1Normal
            )

            // Takes the row's leftover width, which pushes the clear action to the end.
            Spacer(Modifier.weight(1f))

            // ClickableText passes the tapped character offset, which is ignored, so any tap on
            // the text triggers the delete.
            ClickableText(
                text = AnnotatedString((stringResource(R.string.absolvents_last_searched_clear))),
                style = calvalorTypography.confirm,
                onClick = { onDeleteClick() }
            )
        }

        // Each history entry forwards its own SearchedAbsolvent to the click callback.
        LazyColumn {
            items(list) { absolvent ->
                SearchedAbsolventListItem(
                    absolvent = absolvent,
                    onAbsolventClick = onAbsolventClick
                )
            }
        }
    }
}
