/*
 * Picks what the absolvent search screen body shows from the search text, the loading and error
 * flags, the filtered results and the saved search history. When the search text is blank, it
 * shows the history list if there is one, and otherwise an empty-result placeholder. When there is
 * text, it shows the first matching state in this order: loading, error, no matches, then the
 * result list. Clicking a history entry or a result saves it through the view model, hides the
 * software keyboard and opens the detail screen by email. Every State is read through .value
 * during composition, so a change in any of them recomposes this content.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.EmptyScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter

@Composable
internal fun AbsolventsSearchContent(
    viewModel: AbsolventsSearchViewModel,
    uiState: State<AbsolventsSearchUiState>,
    filteredAbsolvents: State<List<AbsolventProfile>>,
    keyboardController: SoftwareKeyboardController?,
    navigation: IAbsolventsNavigationRouter,
    searchHistoryAbsolvents: State<List<SearchedAbsolvent>>
) {
        // isBlank also treats whitespace-only text as empty, so typing only spaces keeps the
        // history view. The loading and error flags are not checked anywhere in this branch.
        if(uiState.value.searchText.text.isBlank()){
            if(searchHistoryAbsolvents.value.isNotEmpty()){
                // History entries are already SearchedAbsolvent objects, so each one is saved
                // again unchanged and keeps its original createdAt. Here navigation runs before
                // the keyboard is hidden, which is the reverse of the order used for the result
                // list below.
                SearchBarScreenHistoryContent(
                    list = searchHistoryAbsolvents.value,
                    onAbsolventClick = {
                        viewModel.saveSearchedAbsolvent(it)
                        navigation.navigateToAbsolventDetail(it.email)
                        keyboardController?.hide()
                    },
                    onDeleteClick = viewModel::deleteSearchHistory
                )
            }else{
                // No history and no query shows the same header and placeholder layout as the
                // no-match branch. fillMaxSize = false keeps the placeholder below the header
                // instead of stretching it over the whole screen.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.absolvent_search_result_text),
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.d16),
                        style = CalvalorTypography.body2Medium
                    )
                    EmptyScreenPlaceholder(
                        title = stringResource(id = R.string.absolvent_empty_search),
                        message = stringResource(id = R.string.absolvent_empty_search_result),
                        icon = painterResource(id = R.drawable.empty_graduates),
                        iconSize = AppDimensions.d40,
                        fillMaxSize = false
                    )
                }
            }

        }else{
            // The order of these branches sets their priority. Loading wins over error, and error
            // wins over an empty list. Because of this, an empty list left from an earlier query
            // is not reported as "no results" while a search is loading or has failed.
            when {
                uiState.value.isLoading -> {
                    LoadingPlaceholder()
                }

                uiState.value.isError -> {
                    EmptyScreenPlaceholder(
                        title = stringResource(id = R.string.absolvent_common_error_title),
                        message = stringResource(id = R.string.absolvent_common_error_description),
                        icon = painterResource(id = R.drawable.sync_problem),
                        iconSize = AppDimensions.d40,
                        fillMaxSize = false
                    )
                }

                filteredAbsolvents.value.isEmpty() -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.absolvent_search_result_text),
                            modifier = Modifier
                                .padding(horizontal = AppDimensions.d16),
                            style = CalvalorTypography.body2Medium
                        )
                        EmptyScreenPlaceholder(
                            title = stringResource(id = R.string.absolvent_empty_search),
                            message = stringResource(id = R.string.absolvent_empty_search_result),
                            icon = painterResource(id = R.drawable.empty_graduates),
                            iconSize = AppDimensions.d40,
                            fillMaxSize = false
                        )
                    }
                }

                else -> {
                    // A clicked profile is turned into a history record before navigation. The
                    // mapping is name to firstName, surname to lastName and chosenFaculties to
                    // faculties. createdAt is stamped with the current wall-clock time in epoch
                    // milliseconds at click time. For example, a click at 1000 ms stores createdAt
                    // = 1000. The email is used both in the saved record and as the detail route
                    // argument.
                    SearchBarScreenAbsolventsContent(
                        list = filteredAbsolvents.value,
                        onAbsolventClick = {
                            val searchedAbsolvent = SearchedAbsolvent(
                                email = it.email,
                                firstName = it.name,
                                lastName = it.surname,
                                birthname = it.birthname,
                                degreesBeforeName = it.degreesBeforeName,
                                degreesAfterName = it.degreesAfterName,
                                faculties = it.chosenFaculties,
                                createdAt = System.currentTimeMillis()
                            )
                            viewModel.saveSearchedAbsolvent(searchedAbsolvent)
                            keyboardController?.hide()
                            navigation.navigateToAbsolventDetail(it.email)
                        }
                    )
                }
            }
        }
}
