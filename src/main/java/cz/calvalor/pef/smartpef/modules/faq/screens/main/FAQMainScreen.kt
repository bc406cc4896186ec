/*
 * Collects the view model's state and renders it as three pager pages under a tab row. The view
 * model owns the showSnackbar flag: it is first read from the datastore, child pages can set it
 * through setShowSnackBar, and this screen shows the upload-complete snackbar whenever it is true,
 * clearing it after dismissal. Retry buttons on the first two pages call initScreen again.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.CustomTabs
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.faq.navigation.IFAQNavigationRouter
import cz.calvalor.pef.smartpef.modules.faq.screens.main.components.FAQMainScreenAllQuestions
import cz.calvalor.pef.smartpef.modules.faq.screens.main.components.FAQMainScreenCategories
import cz.calvalor.pef.smartpef.modules.faq.screens.main.components.FAQMainScreenFavoriteQuestions

/**
 * FAQ main screen: tabs with all questions, topics and saved questions, and a search action. A
 * problem report sent from a question shows its confirmation here.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FAQMainScreen(
    navigation: IFAQNavigationRouter,
    viewModel: FAQMainViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    // One pager state drives both CustomTabs and TabsContent; separate states would let the
    // selected tab and the shown page drift apart.
    val pagerState = rememberPagerState()
    val message = stringResource(id = R.string.problems_new_upload_complete)
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, this runs once when the screen enters composition, to load the stored
    // snackbar flag.
    LaunchedEffect(Unit) {
        viewModel.getShowSnackbarFromDatastore()
    }
    // Restarts whenever the flag changes. showSnackbar suspends until the snackbar leaves, and
    // only a Dismissed result clears the flag. If the effect is cancelled first, or the action is
    // performed, the flag stays true and the snackbar shows again on the next start.
    LaunchedEffect(state.showSnackbar) {
        if (!state.showSnackbar) return@LaunchedEffect
        if (snackbarHostState.showSnackbar(message) == SnackbarResult.Dismissed) {
            viewModel.setShowSnackBar(false)
        }
    }

    BackArrowScreen(
        title = stringResource(id = R.string.intro_header_faq),
        disablePadding = true,
        disableScroll = true,
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            CustomSnackBarHost(hostState = snackbarHostState, message = message)
        },
        actions = {
            IconButton(
                onClick = { navigation.navigateToSearch() },
                content = ComposableSingletons.searchIcon
            )
        }
    ) {
        Column {
            Column(modifier = Modifier.padding(horizontal = AppDimensions.D16)) {
                // Only the tab row gets horizontal padding; the pager below stays edge to edge.
                CustomTabs(tabs = state.tabs, pagerState = pagerState)
            }
            TabsContent(
                pagerState = pagerState,
                content = listOf(
                    {
                        FAQMainScreenAllQuestions(
                            questions = state.questionsPreview,
                            navigation = navigation,
                            isLoading = state.isLoading,
                            isError = state.isError,
                            onErrorButtonClick = { viewModel.initScreen() },
                            setShowSnackbar = viewModel::setShowSnackBar
                        )
                    },
                    {
                        FAQMainScreenCategories(
                            categories = state.categoriesPreview,
                            navigation = navigation,
                            isLoading = state.isLoading,
                            isError = state.isError,
                            onErrorButtonClick = { viewModel.initScreen() },
                            setShowSnackbar = viewModel::setShowSnackBar
                        )
                    },
                    {
                        // Unlike the other two pages, the saved-questions page takes no error flag
                        // or retry callback.
                        FAQMainScreenFavoriteQuestions(
                            favoriteQuestions = state.favoriteQuestions,
                            navigation = navigation,
                            isLoading = state.isLoading,
                            setShowSnackbar = viewModel::setShowSnackBar
                        )
                    }
                )
            )
        }
    }
}
