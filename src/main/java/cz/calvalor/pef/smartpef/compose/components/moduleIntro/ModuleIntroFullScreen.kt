/*
 * Presents a module's intro as a full-screen pager that the user can swipe or step through, and
 * calls the caller's dismiss callback to leave it. The screen starts a load through the view model
 * for the given module id and then redraws from the view model's state flow. A loading state shows
 * an empty back-arrow screen and an error state shows a retry-style placeholder. A hidden state
 * dismisses at once, and a ShowIntro state renders sorted pages with dot indicators and buttons.
 * Every exit path, including the back arrow, goes through onDismiss.
 */
package cz.calvalor.pef.smartpef.compose.components.moduleIntro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.headline5
import cz.calvalor.pef.smartpef.data.moduleIntro.ModuleIntroState
import cz.calvalor.pef.smartpef.data.moduleIntro.ModuleIntroViewModel
import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroPage
import kotlinx.coroutines.launch

/**
 * Full-screen variant of the module intro.
 * Shows intro pages via HorizontalPager with navigation buttons,
 * or dismisses itself when the intro is hidden.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ModuleIntroFullScreen(
    moduleId: String,
    onDismiss: () -> Unit,
    viewModel: ModuleIntroViewModel = hiltViewModel()
) {
    // Collecting the flow as Compose state makes each new emission recompose this function and
    // pick a new branch below.
    val state by viewModel.state.collectAsState()
    // This scope is tied to the composition, so a page animation launched from it is cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on moduleId, so the load runs once per id and is restarted, with the previous run
    // cancelled, if the id changes.
    LaunchedEffect(moduleId) {
        viewModel.loadIntroForPreview(moduleId)
    }

    // A local copy is needed because a delegated property cannot be smart-cast, and the when
    // branches read fields such as intro.
    val currentState = state

    when (currentState) {
        is ModuleIntroState.Loading -> {
            // Loading shows only the frame with a working back arrow and no body content.
            BackArrowScreen(
                onBackClick = onDismiss
            ) {
            }
        }

        is ModuleIntroState.Hidden -> {
            // Auto-dismiss when intro should be hidden
            androidx.compose.runtime.LaunchedEffect(Unit) {
                // Keyed on Unit, so the callback fires once each time this branch enters
                // composition rather than on every recomposition.
                onDismiss()
            }
        }

        is ModuleIntroState.Error -> {
            // Scrolling is disabled so the placeholder keeps a fixed layout inside the frame.
            BackArrowScreen(
                onBackClick = onDismiss,
                disableScroll = true,
            ) {
                // The placeholder's button dismisses instead of retrying the load.
                ErrorPlaceholder(
                    modifier = Modifier.padding(horizontal = AppDimensions.D0),
                    title = stringResource(R.string.gamification_network_title),
                    message = stringResource(R.string.gamification_network_description),
                    buttonOnclick = onDismiss
                )
            }
        }

        is ModuleIntroState.ShowIntro -> {
            // Pages are reordered by displayOrder on each recomposition; since sortedBy is stable,
            // pages with equal order keep their list order.
            val pages = currentState.intro.pages.sortedBy { it.displayOrder }
            // Pager state is remembered only while this branch is shown, so leaving ShowIntro and
            // coming back starts again at page 0.
            val pagerState = rememberPagerState()
            // For example, with 3 pages the last index is 2, so this is true only while the pager
            // shows page 2.
            val isLastPage = pagerState.currentPage == pages.size - 1

            BackArrowScreen(
                onBackClick = onDismiss
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.backgroundDefault),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The pager gets weight 1 so it takes all height left over after the
                    // indicators and buttons, keeping them at the bottom.
                    HorizontalPager(
                        count = pages.size,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        state = pagerState
                    ) { page ->
                        FullScreenPageContent(page = pages[page])
                    }

                    // Page indicators
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = AppDimensions.D16),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One dot is drawn per page, and the dot whose index equals the pager's
                        // current page is drawn in the accent colour.
                        repeat(pages.size) { index ->
                            val isSelected = index == pagerState.currentPage
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = AppDimensions.D4)
                                    .size(AppDimensions.D8)
                                    .clip(CircleShape)
                                    .background(
                                        if (isSelected) AppTheme.colors.iconAccentPrimary
                                        else Color.LightGray
                                    )
                            )
                        }
                    }

                    // Navigation buttons
                    if (isLastPage) {
                        // On the last page two buttons are shown, and both simply call onDismiss;
                        // they differ only in label and colour.
                        CustomButton(
                            modifier = Modifier.padding(horizontal = AppDimensions.D16),
                            shape = RoundedCornerShape(AppDimensions.D14),
                            contentPadding = PaddingValues(vertical = AppDimensions.D8),
                            content = { Text(stringResource(R.string.module_intro_got_it)) },
                            onClick = onDismiss
                        )
                        CustomButton(
                            modifier = Modifier.padding(horizontal = AppDimensions.D16),
                            shape = RoundedCornerShape(AppDimensions.D14),
                            contentPadding = PaddingValues(vertical = AppDimensions.D8),
                            content = { Text(stringResource(R.string.module_intro_skip)) },
                            onClick = onDismiss,
                            buttonColor = AppTheme.colors.backgroundSubtlePrimary
                        )
                    } else {
                        // On every earlier page a single button advances the pager by one page.
                        CustomButton(
                            modifier = Modifier.padding(horizontal = AppDimensions.D16),
                            shape = RoundedCornerShape(AppDimensions.D14),
                            contentPadding = PaddingValues(vertical = AppDimensions.D8),
                            content = { Text(stringResource(R.string.next)) },
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it must run in a coroutine;
                                    // on 3 pages, pressing while on page 0 moves to page 1.
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        )
                    }
                }
            }
        }

        else -> {}
    }
}

/**
 * Renders one pager page as a centred title above a centred description, both with 16-unit side
 * padding.
 */
@Composable
private fun FullScreenPageContent(page: ModuleIntroPage) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title uses headline5 forced to bold, with extra top padding to separate it from the
        // frame and smaller bottom padding before the description.
        Text(
            text = page.title,
            modifier = Modifier.padding(
                start = AppDimensions.D16,
                end = AppDimensions.D16,
                top = AppDimensions.D16,
                bottom = AppDimensions.D8
            ),
            color = AppTheme.colors.textHeading,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline5.copy(fontWeight = FontWeight.Bold)
        )

        // The description uses body1 in the normal text colour and has no vertical padding of its
        // own.
        Text(
            text = page.description,
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            color = AppTheme.colors.textNormal,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )
    }
}
