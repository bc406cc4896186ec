/*
 * Renders a Material tab row driven by an Accompanist PagerState. The selected tab and the
 * indicator follow the pager's current page, and tapping a tab hides the keyboard, clears focus
 * and animates the pager to that page. Titles come from the string override or the resource, are
 * upper-cased unless the new style is applied, and all tabs share one remembered text style that
 * shrinks whenever a title overflows.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.tablayout

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.captionBold
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
@Composable
fun Tabs(tabs: List<TabItem>, pagerState: PagerState, applyNewStyle: Boolean = false) {
    // The scope lets onClick, which is not a coroutine, run the suspending animateScrollToPage
    // call.
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Default title style of 14sp medium, replaced by captionBold when applyNewStyle is true.
    var style = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )

    if (applyNewStyle) {
        style = AppTheme.typography.captionBold
    }

    // Remembered once per composition, so later recompositions keep the shrunk size instead of
    // restarting from the base style. One state is shared by every tab, so when one title
    // overflows, all titles get smaller together.
    val textStyle = remember { mutableStateOf(style) }

    // Reading currentPage here recomposes the row when the pager settles on another page.
    val selectedTab = pagerState.currentPage
    val background = colorResource(id = R.color.appBackground)
    val contentColor = colorResource(id = R.color.textDialogPositive)
    TabRow(
        // Our selected tab is our current page
        selectedTabIndex = selectedTab,
        modifier = Modifier.padding(horizontal = if (applyNewStyle) AppDimensions.d16 else AppDimensions.d0),
        backgroundColor = background,
        contentColor = contentColor,
        // Override the indicator, using the provided pagerTabIndicatorOffset modifier
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = AppTheme.colors.textAccentPositive
            )
        },
        divider = {}
    ) {
        // Add tabs for all of our pages
        tabs.forEachIndexed { index, item ->
            val selectedContentColor = colorResource(id = R.color.textDialogPositive)
            // Unselected tabs use textAlt, so only the current page's tab shows the
            // dialog-positive colour.
            val unselectedContentColor = colorResource(id = R.color.textAlt)
            Tab(
                text = {
                    var stringTitle = item.stringTitle ?: stringResource(id = item.title)

                    if (!applyNewStyle) {
                        // Kotlin's uppercase() is locale-invariant, so the result does not depend
                        // on the device language.
                        stringTitle = stringTitle.uppercase()
                    }

                    Text(
                        text = stringTitle,
                        maxLines = 1,
                        softWrap = false,
                        // Shrinks the shared tab text style until the title fits
                        onTextLayout = { textLayoutResult: TextLayoutResult ->
                            if (textLayoutResult.didOverflowWidth) {
                                // Each overflow scales the font by 0.9, for example 14sp to 12.6sp
                                // to 11.34sp. The state write triggers a new layout, and this
                                // repeats until every title fits on one line. The size never grows
                                // back.
                                textStyle.value =
                                    textStyle.value.copy(fontSize = textStyle.value.fontSize * 0.9)
                            }
                        },
                        style = textStyle.value,
                    )
                },
                selectedContentColor = selectedContentColor,
                unselectedContentColor = unselectedContentColor,
                selected = pagerState.currentPage == index,
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    scope.launch {
                        // Animate to the selected page when clicked
                        pagerState.animateScrollToPage(index)
                    }
                }
            )
        }
    }
}
