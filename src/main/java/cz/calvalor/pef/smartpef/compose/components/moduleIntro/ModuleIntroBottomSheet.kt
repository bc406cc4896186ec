/*
 * Wraps a screen's content and, on top of it, shows a modal bottom sheet that walks through a
 * module's intro pages whenever the view model's state is ShowIntro. A launched effect asks the
 * view model to check for an intro, and the state flow it exposes decides whether the sheet is
 * composed at all. Pages are ordered by displayOrder and shown in a horizontal pager with dot
 * indicators and a next/done button. Finishing or dismissing the sheet hides it first and then
 * reports the dismissal through dismissIntro. The skip link reports the dismissal directly.
 */
package cz.calvalor.pef.smartpef.compose.components.moduleIntro

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.buttonLabel
import cz.calvalor.pef.smartpef.compose.theme.headline5
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.data.moduleIntro.ModuleIntroState
import cz.calvalor.pef.smartpef.data.moduleIntro.ModuleIntroViewModel
import cz.calvalor.pef.smartpef.data.moduleIntro.model.ModuleIntroPage
import kotlinx.coroutines.launch

/**
 * hiltViewModel is keyed by moduleId, so each module id gets its own view model instance within
 * the same owner, and intro state does not leak between modules.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
@Composable
fun ModuleIntroBottomSheet(
    moduleId: String,
    isReady: Boolean = true,
    currentVersionCode: Int? = null,
    viewModel: ModuleIntroViewModel = hiltViewModel(key = moduleId),
    content: @Composable () -> Unit
) {
    val introState by viewModel.state.collectAsState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    
    // Only moduleId and isReady restart the effect; a change to currentVersionCode alone does not
    // trigger a new check. Nothing is loaded while isReady is false, so callers can delay the
    // check until their own data is ready.
    LaunchedEffect(moduleId, isReady) {
        if (isReady) {
            // A version code selects the update-intro check instead of the plain intro check.
            if (currentVersionCode != null) {
                viewModel.checkAndLoadUpdateIntro(moduleId, currentVersionCode)
            }
            else {
                viewModel.checkAndLoadIntro(moduleId)
            }
        }
    }

    // The content is composed on every pass, whatever the intro state is; the sheet is only an
    // overlay.
    content()
    
    if (introState is ModuleIntroState.ShowIntro) {
        val intro = (introState as ModuleIntroState.ShowIntro).intro
        // Pages are ordered by displayOrder rather than by their list order. The pager, the dots
        // and the last-page test all index into this sorted list.
        val sortedPages = intro.pages.sortedBy { it.displayOrder }
        // The pager state is remembered inside this branch, so if the state leaves ShowIntro and
        // later returns, the pager starts again at page 0.
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val currentPage = pagerState.currentPage
        // With three pages, the last index is 2, so the button switches to "done" only when
        // currentPage is 2.
        val isLastPage = currentPage == sortedPages.size - 1

        // Hiding is awaited before dismissIntro, so the slide-down animation finishes before the
        // view model is told the intro was dismissed.
        val hideSheetAndMarkViewed: () -> Unit = {
            coroutineScope.launch {
                sheetState.hide()
                viewModel.dismissIntro(moduleId)
            }
        }
        
        ModalBottomSheet(
            onDismissRequest = { hideSheetAndMarkViewed() },
            sheetState = sheetState,
            containerColor = AppTheme.colors.backgroundDefault
        ) {
            // The column takes 65% of the sheet's available height. The pager's weight(1f) then
            // fills whatever remains after the dots, the button and the skip row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.65f)
                    .padding(bottom = AppDimensions.D32),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HorizontalPager(
                    count = sortedPages.size,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = pagerState
                ) { page ->
                    ModuleIntroPageContent(page = sortedPages[page])
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppDimensions.D16),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One dot is drawn per page. The dot whose index equals the pager's current
                    // page uses the accent colour, and the others use the subtle border colour.
                    repeat(sortedPages.size) { index ->
                        val color = if (index == pagerState.currentPage) AppTheme.colors.iconAccentPrimary else AppTheme.colors.borderSubtle
                        Box(
                            modifier = Modifier
                                .padding(horizontal = AppDimensions.D4)
                                .size(AppDimensions.D8)
                                .clip(CircleShape)
                                .background(color)
                        )
                    }
                }

                // Tlačítko
                CustomButton(
                    modifier = Modifier.padding(horizontal = AppDimensions.D16),
                    contentPadding = PaddingValues(vertical = AppDimensions.D8),
                    onClick = {
                        if (isLastPage) {
                            hideSheetAndMarkViewed()
                        } else {
                            // animateScrollToPage suspends, so it runs in the remembered coroutine
                            // scope rather than directly in the click handler.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    },
                    content = {
                        Text(
                            text = stringResource(id = if (isLastPage) R.string.intro_done else R.string.intro_next)
                        )
                    },
                    shape = RoundedCornerShape(AppDimensions.D14)
                )

                // The skip link appears on every page except the last. On the last page, the
                // button already ends the intro.
                if (!isLastPage) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = AppDimensions.D12),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.intro_skip),
                            modifier = Modifier.clickable {
                                // Unlike the button and the sheet's own dismiss request, skipping
                                // calls dismissIntro without awaiting sheetState.hide first.
                                viewModel.dismissIntro(moduleId)
                            },
                            color = AppTheme.colors.iconAccentPrimary,
                            style = AppTheme.typography.buttonLabel
                        )
                    }
                } else {
                    // When there is no skip link, this empty padded box keeps some bottom spacing
                    // under the button.
                    Box(modifier = Modifier.padding(bottom = AppDimensions.D16))
                }
            }
        }
    }
}

/**
 * Renders one intro page as a bold, centred title above a centred description, with horizontal
 * insets matching the sheet.
 */
@Composable
internal fun ModuleIntroPageContent(page: ModuleIntroPage) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = page.title,
            modifier = Modifier.padding(start = AppDimensions.D16, top = AppDimensions.D16, end = AppDimensions.D16, bottom = AppDimensions.D8),
            color = AppTheme.colors.textHeading,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline5.copy(fontWeight = FontWeight.Bold)
        )

        Text(
            text = page.description,
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            color = AppTheme.colors.textNormal,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )
    }
}

/**
 * Previews the sheet wrapper inside AppTheme with empty content.
 */
@Preview
@Composable
private fun ModuleIntroPageContentPreview() {
    AppTheme {
        ModuleIntroBottomSheet(moduleId = "") {}
    }
}
