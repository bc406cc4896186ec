/*
 * Renders the first of two news personalization steps, where the user picks faculties from a
 * two-column grid. FacultyScreen gets a Hilt view model and collects its event flow for
 * navigation. It passes the model's state, and the model itself as the FacultyActions handler,
 * into FacultyContent. FacultyContent keeps no state: it takes every flag as a parameter, sends
 * gestures back through the actions, and leaves loading, error and empty handling to
 * PlaceholderLayout. The preview feeds FacultyContent no-op actions and sample data, so the UI
 * renders without the view model.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.PlaceholderLayout
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.BottomNextRow
import cz.calvalor.pef.smartpef.modules.news.data.FacultyLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@Composable
fun FacultyScreen(
    navigation: INewsNavigationRouter,
    model: FacultyViewModel = hiltViewModel(),
) {
    // Keyed on Unit, this coroutine starts once when the screen enters composition and is
    // cancelled when it leaves. Recomposition does not restart it, so only one collector handles
    // each event.
    LaunchedEffect(key1 = Unit) {
        model.events.collect { event ->
            when (event) {
                is FacultyEvents.NavigateToParts -> {
                    // The faculty ids are stored; the audiences are the second step.
                    navigation.navigateToNewsAudience()
                }
                is FacultyEvents.NavigateBack -> {
                    // The back arrow calls actions.onBack on the model rather than the router, so
                    // leaving this screen goes through the model's events.
                    navigation.navigateBack()
                }
            }
        }
    }
    
    // The faculty UI is the trailing content of the intro sheet for the "news" module id.
    ModuleIntroBottomSheet(
        moduleId = "news"
    ) {
        // The model is both the actions handler and the state source. These properties are read
        // during composition, so any of them backed by Compose state recomposes FacultyContent
        // when it changes.
        FacultyContent(
            actions = model,
            faculties = model.faculties,
            isLoading = model.isLoading,
            isError = model.isError,
            isEmpty = model.isEmpty,
            isSwitchSelected = model.isSwitchSelected,
            buttonEnabled = model.buttonEnabled
        )
    }
}

@Composable
fun FacultyContent(
    actions: FacultyActions,
    faculties: List<FacultyResponse>,
    isLoading: Boolean,
    isError: Boolean,
    isEmpty: Boolean,
    isSwitchSelected: Boolean,
    buttonEnabled: Boolean
) {
    // Outer scrolling is off so the lazy grid below scrolls on its own. The bottom bar shows the
    // one-of-two counter as the first page, and its Next button is enabled only through
    // buttonEnabled.
    BackArrowScreen(
        title = stringResource(id = R.string.news_personalization),
        onBackClick = actions::onBack,
        showBackArrow = true,
        horizontalPadding = AppDimensions.d4,
        disableScroll = true,
        bottomBar = {
            BottomNextRow(
                count = stringResource(id = R.string.news_one_from_two),
                isFirstPage = true,
                buttonEnabled = buttonEnabled,
                buttonText = stringResource(id = R.string.news_next),
                onClick = actions::onNextButton
            )
        },
    ) {
        // PlaceholderLayout picks between loading, error, empty and content from these flags. Its
        // retry calls onRefresh, and the precedence between the flags is decided inside it.
        PlaceholderLayout(
            modifier = Modifier.fillMaxSize(),
            data = faculties,
            isLoading = isLoading,
            onRetry = actions::onRefresh,
            isEmpty = isEmpty,
            isError = isError,
            empty = { 
                FacultyEmpty(
                    allFaculties = actions::onAllFaculties
                )
            },
            content = { it ->
                Column {
                    // The same FacultyEmpty composable heads the filled list with allCheck bound
                    // to isSwitchSelected, so the all-faculties switch stays above the grid. In
                    // the empty slot above, allCheck keeps its default.
                    FacultyEmpty(allCheck = isSwitchSelected, allFaculties = actions::onAllFaculties)

                    // Here it is the list that PlaceholderLayout hands to its content slot.
                    Faculties(
                        onFacultyClick = actions::onFaculty,
                        faculties = it
                    )
                }
            }
        )
    }
}

@Composable
private fun Faculties(
    onFacultyClick: (FacultyResponse) -> Unit,
    faculties: List<FacultyResponse>
) {
    // The grid has two fixed columns with d16 gaps between cells both ways. The two-argument
    // PaddingValues gives d16 horizontal and d8 vertical padding around the content.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d16),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.d16),
        contentPadding = PaddingValues(
            AppDimensions.d16,
            AppDimensions.d8
        )
    ) {

        // Every card gets the same click callback, which receives the tapped FacultyResponse, so
        // the grid keeps no selection state of its own.
        items(faculties) { faculty ->
            FacultyCard(faculty = faculty, onClick = onFacultyClick)
        }
    }
}

/**
 * Calls FacultyContent directly, so neither Hilt nor the view model is needed to render it.
 */
@Composable
fun FacultyScreenPreview() {
    // The seven sample entries all use id 0 and the same "cz" and "en" localized maps, and differ
    // only in their final boolean.
    FacultyContent(
        object : FacultyActions {
            // Every callback is empty, so taps in the preview change nothing.
            override fun onBack() {}
            override fun onAllFaculties(checked: Boolean) {}
            override fun onFaculty(faculty: FacultyResponse) {}
            override fun onRefresh() {}
            override fun onNextButton() {}
        },
        listOf(
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                false
            ),
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                false
            ),
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                true
            ),
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                false
            ),
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                true
            ),
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                true
            ),
            FacultyResponse(
                0,
                "",
                "",
                hashMapOf(
                    "cz" to FacultyLocalizedAttributesDTO("název", "popis", ""),
                    "en" to FacultyLocalizedAttributesDTO("title", "desc", "")
                ),
                false
            )
        ),
        isLoading = false,
        isError = false,
        isEmpty = false,
        isSwitchSelected = false,
        buttonEnabled = true
    )
}
