/*
 * Shows the faculty-selection step used when adding or editing a timetable. The screen collects
 * the view model's state flow and hands it to a state switch. The switch shows a loading
 * placeholder, an error placeholder with reload, or a two-column grid of faculties. Tapping a
 * faculty passes it, the router and the edit flag to the view model's saveTimetableFaculty. The
 * isEdit flag travels unchanged from the screen down to the grid.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.faculties

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.loadImagePainter
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components.PageIndicatorRow
import cz.calvalor.pef.smartpef.modules.news.components.FacultyTargetGroupListItem
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

@Composable
fun TimetableFacultyScreen(
    navigation: ITimetableNavigationRouter,
    model: TimetableFacultyViewModel = hiltViewModel(),
    isEdit: Boolean = false,
) {

    // Delegating through collectAsState makes every new state emitted by the view model recompose
    // this screen with the latest value.
    val uiState by model.state.collectAsState()

    // The back arrow only delegates to the router, so leaving this step never goes through the
    // view model.
    BackArrowScreen(
        stringResource(R.string.add_timetable),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() }
    ) {
        TimetableFacultyStates(
            viewModel = model,
            uiState = uiState,
            navigation = navigation,
            isEdit = isEdit
        )
    }
}

@Composable
fun TimetableFacultyStates(
    viewModel: TimetableFacultyViewModel,
    navigation: ITimetableNavigationRouter,
    uiState: TimetableFacultyUiState,
    isEdit: Boolean,
) {
    // Branch order decides priority. A state that is both loading and has faculties shows only the
    // loading placeholder. A state with no loading, no error and null faculties draws nothing
    // inside the back-arrow frame.
    when {
        uiState.isLoading -> LoadingPlaceholder()
        // The reload button calls the view model's load by function reference, so retrying reuses
        // the same loading path that fills the state.
        uiState.isError -> NewsSomethingWentWrongPlaceholder(onReloadClick = viewModel::load)
        uiState.faculties != null -> {
            TimetableFacultyContent(
                viewModel, navigation, uiState.faculties, isEdit
            )
        }
    }
}

@Composable
fun TimetableFacultyContent(
    viewModel: TimetableFacultyViewModel,
    navigation: ITimetableNavigationRouter,
    faculties: List<FacultyResponse>,
    isEdit: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The page indicator appears only in the add flow, marking this screen as page 2. Editing
        // an existing timetable shows just the title and grid.
        if (!isEdit) {
            PageIndicatorRow(currentPage = 2)
        }

        Spacer(modifier = Modifier.height(AppDimensions.D16))

        Text(
            text = stringResource(R.string.choose_your_faculty),
            style = AppTheme.typography.subtitle1Medium
        )

        Spacer(modifier = Modifier.height(AppDimensions.D24))

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(AppDimensions.D16, AppDimensions.D8),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D16),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.D16),
        ) {
            // Items are generated by index over the list size. A null content type puts every cell
            // in the same type for the lazy grid's reuse.
            items(
                count = faculties.size,
                contentType = { null }
            ) { index ->
                val faculty = faculties[index]
                val facultyLocalizedAttributes =
                    LocalizationUtils.getLocalizedAttributes(faculty.localizedAttributes)

                val imageUrl = faculty.imageUrl
                val imageUrlDark = faculty.imageUrlDark

                // A remote image is used only when both the light and dark URLs are non-empty. For
                // example, a faculty with imageUrl set but an empty imageUrlDark falls back to the
                // bundled symbol in both themes.
                val imageUrlPainter: Painter =
                    if (!imageUrl.isNullOrEmpty() && !imageUrlDark.isNullOrEmpty()
                    ) {
                        loadImagePainter(
                            url = if (!isSystemInDarkTheme()) {
                                faculty.imageUrl
                            } else faculty.imageUrlDark
                        )
                    } else {
                        painterResource(R.drawable.calvalor_symbol)
                    }

                // The title requires localized attributes with a name. The non-null assertion
                // throws during composition if getLocalizedAttributes returns null or the name is
                // null.
                FacultyTargetGroupListItem(
                    title = facultyLocalizedAttributes?.name!!,
                    painter = imageUrlPainter,
                    iconBackgroundColor = AppTheme.colors.iconBackground,
                    iconTint = AppTheme.colors.iconAccentPrimary,
                    selected = faculty.selected,
                    onClick = {
                        viewModel.saveTimetableFaculty(faculty, navigation, isEdit)}
                )
            }
        }
    }
}
