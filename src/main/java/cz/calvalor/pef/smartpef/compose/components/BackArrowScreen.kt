/*
 * Wraps a screen's content in a Material scaffold whose top app bar has a navigation button that
 * reports clicks through a callback. The caller's flags pick one of three content layouts: a
 * scrolling lazy column, a padded box for content that scrolls by itself, or a full-screen box.
 * The caller's background and top bar colours, bottom bar, snackbar host, floating button and
 * actions go straight to the scaffold and bar. Two previews render the screen in light and dark
 * mode.
 */
package cz.calvalor.pef.smartpef.compose.components

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Screen with a top bar whose navigation icon calls onBackClick. Drawer gestures are off, so a
 * swipe from the edge never opens a drawer. Default colours come from resources, so the defaults
 * resolve in composition. disableScroll keeps content that scrolls by itself out of the scrolling
 * column, showBackArrow hides the navigation icon when false, and horizontalPadding replaces the
 * content's horizontal padding.
 */
@Composable
fun BackArrowScreen(
    title: String = "",
    disablePadding: Boolean = false,
    drawFullScreenContent: Boolean = false,
    hasXIcon: Boolean = false,
    @DrawableRes
    backButtonIcon: Int? = null,
    elevation: Dp = AppDimensions.D0,
    onBackClick: () -> Unit,
    backgroundColor: Color = colorResource(id = R.color.appBackground),
    topBarColor: Color = colorResource(id = R.color.appBackground),
    floatingActionButton: @Composable () -> Unit = {},
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    bottomPadding: Dp = AppDimensions.D48,
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (snackbarHostState: SnackbarHostState) -> Unit = { _ -> },
    actions: @Composable RowScope.() -> Unit = {},
    disableScroll: Boolean = false,
    showBackArrow: Boolean = true,
    horizontalPadding: Dp? = null,
    content: @Composable () -> Unit
) {
    // The top bar and the scaffold both take the textMain colour resource as content colour, so
    // text and icons keep that colour whatever backgroundColor is.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = title)
                },
                navigationIcon = if (!showBackArrow) null else ({
                    // This button is the navigation slot only when showBackArrow is true.
                    // Otherwise the slot is null, and the bar drops the button.
                    IconButton(onClick = onBackClick) {
                        // A drawable in backButtonIcon wins over hasXIcon. Only without it does
                        // hasXIcon choose Close instead of ArrowBack. Neither icon has a content
                        // description.
                        if (backButtonIcon != null) {
                            Icon(
                                painter = painterResource(id = backButtonIcon),
                                contentDescription = null
                            )
                        } else {
                            Icon(
                                imageVector = if (hasXIcon) Icons.Filled.Close else Icons.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }
                }),
                actions = actions,
                backgroundColor = topBarColor,
                contentColor = colorResource(id = R.color.textMain),
                elevation = elevation
            )
        },
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        drawerGesturesEnabled = false,
        backgroundColor = backgroundColor,
        contentColor = colorResource(id = R.color.textMain),
        content = { innerPadding ->
            // A given horizontalPadding replaces the 16dp at the sides.
            val contentPadding =
                if (disablePadding) Modifier else Modifier.padding(horizontal = horizontalPadding ?: 16.dp, vertical = 16.dp)
            if (disableScroll && !drawFullScreenContent) {
                // Content that scrolls by itself, such as its own lazy list, stays out of the lazy
                // column. It gets the bars' inner padding and the same content padding as below.
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .then(contentPadding)
                ) {
                    content()
                }
            } else if (!drawFullScreenContent) {
                // drawFullScreenContent is checked before disableScroll, so with both true the
                // full-screen box is used. This column pads its end by bottomPadding, 48dp by
                // default, instead of by the scaffold's inner padding.
                LazyColumn(
                    contentPadding = PaddingValues(bottom = bottomPadding)
                ) {
                    // All content sits in a single item, so it is composed as a whole and the
                    // column only adds scrolling. The child gets unbounded height here, so content
                    // with its own vertical lazy list belongs in the disableScroll branch.
                    item {
                        // With disablePadding false and horizontalPadding 8dp, the content gets
                        // 8dp at each side and 16dp above and below, and this padding scrolls with
                        // it. With disablePadding true it gets none.
                        Box(
                            modifier = contentPadding
                        ) {
                            content()
                        }
                    }
                }
            } else {
                // Full-screen content gets only the bars' inner padding plus horizontalPadding,
                // which is 0dp when null. disablePadding and the 16dp vertical padding play no
                // part here.
                Box(modifier = Modifier.padding(innerPadding).padding(horizontal = horizontalPadding ?: 0.dp)) {
                    content()
                }
            }
        }
    )
}

/**
 * Renders the screen with default arguments and empty content, so only the bar with its title and
 * back arrow shows.
 */
@Preview
@Composable
fun BackArrowScreenPreview() {
    BackArrowScreen(
        title = "Test",
        onBackClick = {},
        actions = {},
        content = {}
    )
}

/**
 * Shows the same screen in night mode, where colour resources resolve to their night values if any
 * are defined.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BackArrowScreenPreviewDark() {
    BackArrowScreen(
        title = "Test",
        onBackClick = {},
        actions = {},
        content = {}
    )
}
