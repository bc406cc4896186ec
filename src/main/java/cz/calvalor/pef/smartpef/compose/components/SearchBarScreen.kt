/*
 * Builds a screen whose top bar is either an editable search field or a plain title bar, chosen
 * from a local visibility flag and `shouldShowSearchButton`. The caller owns the search text: it
 * arrives as `searchText`, and edits leave through `onSearchTextChanged`, so the field shows new
 * text only after the caller passes it back in. When `shouldShowSearchButton` is false, the field
 * is always shown. When it is true, a search button in the content area sets the flag through
 * `searchBarButtonClick`, and clearing passes the same flag to `searchBarClearClick`. `SearchBar`
 * supplies the back button and hides the field while content loads, and `SearchBarActions` manages
 * the field's focus, clear button and keyboard search action.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

private val placeholderContent: @Composable () -> Unit = {
    // Empty placeholder
}

/**
 * Resolves the drawable, the description string and the tint at composition time, so it must run
 * inside a composable; `searchBarBackIcon` exposes it to other files.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back),
        contentDescription = stringResource(id = R.string.back_top_bar_button),
        tint = colorResource(R.color.iconControl)
    )
}

private val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        tint = colorResource(id = R.color.gray)
    )
}

/**
 * Back arrow shown in the search bar's navigation button.
 */
@Composable
internal fun searchBarBackIcon() = backIcon()

/**
 * [SearchBarScreen] - Common search bar background screen.
 * @property searchText - Search text which is displayed in search bar.
 * @property placeholderText - Placeholder for search bar.
 * @property onSearchTextChanged - Callback for changing search text.
 * @property onBackClick - Callback for pressing back button.
 * @property onClearClick - Callback for pressing clear button.
 * @property isContentLoading - Boolean which indicates if search bar content is loading.
 * @property elevation - Elevation for search bar.
 * @property hasXIcon - Boolean which indicates dynamic navigation icon.
 * @property shouldShowSearchButton - Boolean which indicates if search button should be active.
 * @property topBarText - TopBar title text.
 * @property autoFocus - Boolean which indicates if keyboard should pop up immediately.
 * @property topBarColor - Color of topBar background.
 * @property backButtonIcon - Icon for top bar back button.
 * @property content - Composable content of the screen.
 */
@Composable
fun SearchBarScreen(
    searchText: String,
    placeholderText: String = "",
    onSearchTextChanged: (String) -> Unit,
    onBackClick: () -> Unit,
    onClearClick: () -> Unit,
    isContentLoading: Boolean = false,
    elevation: Dp = AppDimensions.D0,
    hasXIcon: Boolean = false,
    shouldShowSearchButton: Boolean = false,
    topBarText: String? = "",
    autoFocus: Boolean = false,
    topBarColor: Color = colorResource(id = R.color.appBackground),
    backButtonIcon: Int? = null,
    content: @Composable () -> Unit,
) {
    // The flag starts false and uses plain `remember`, not `rememberSaveable`, so it goes back to
    // false when the activity is recreated, for example on rotation. In button mode that means the
    // title bar and the search button return.
    val shouldSearchBarBeVisible = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            if ((shouldSearchBarBeVisible.value && shouldShowSearchButton)
                || !shouldShowSearchButton
            ) {
                // The search field is shown when button mode is off, whatever the flag holds, or
                // when button mode is on and the flag is true. For example, with
                // `shouldShowSearchButton = true` and the flag false, the condition fails and the
                // title bar is drawn instead.
                SearchBar(
                    searchText = searchText,
                    placeholderText = placeholderText,
                    elevation = elevation,
                    autoFocus = autoFocus,
                    onSearchTextChanged = onSearchTextChanged,
                    isContentLoading = isContentLoading,
                    onClearClick = { searchBarClearClick(onClearClick, shouldSearchBarBeVisible) },
                    onBackClick = onBackClick,
                )
            } else {
                // This branch is reached only in button mode before the field has been revealed,
                // so `topBarText`, `hasXIcon` and `backButtonIcon` matter only there.
                TopAppBar(
                    title = {
                        searchBarTitle(
                            text = topBarText
                        )
                    },
                    navigationIcon = {
                        searchBarNavigationIcon(
                            backButtonIcon = backButtonIcon,
                            onBackClick = onBackClick,
                            hasXIcon = hasXIcon
                        )
                    },
                    backgroundColor = topBarColor,
                    elevation = elevation
                )
            }
        },
        backgroundColor = AppTheme.colors.backgroundDefault,
        content = {
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button appears only in button mode, only while the field is still hidden and
                // only while nothing is loading. Once it sets the flag, this condition turns false
                // and the field in the top bar takes its place.
                if (!isContentLoading
                    && !shouldSearchBarBeVisible.value
                    && shouldShowSearchButton
                ) {
                    SearchBarButton(
                        text = stringResource(id = R.string.common_search),
                        onClick = {
                            searchBarButtonClick(
                                shouldSearchBarBeVisible = shouldSearchBarBeVisible
                            )
                        },
                        paddingValues = PaddingValues(
                            start = AppDimensions.D16,
                            end = AppDimensions.D16,
                            bottom = AppDimensions.D12
                        )
                    )
                }
                // The caller's content is always drawn, below the optional button, inside the
                // scaffold's inner padding.
                content()
            }
        }
    )
}

/**
 * Wraps the search field in a top bar with an empty title. The back button passes the keyboard
 * controller and `onBackClick` to `searchBarBackClick`. While `isContentLoading` is true, the
 * actions slot is empty, so `SearchBarActions` leaves the composition. When it returns, its saved
 * clear-button state and its focus request start over.
 */
@Composable
fun SearchBar(
    searchText: String,
    placeholderText: String = "",
    elevation: Dp = AppDimensions.D0,
    autoFocus: Boolean,
    onSearchTextChanged: (String) -> Unit = {},
    isContentLoading: Boolean = false,
    onClearClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // The controller is nullable and is only handed on; no null check is done here.
    val keyboardController = LocalSoftwareKeyboardController.current
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = {
                searchBarBackClick(
                    keyboardController = keyboardController,
                    onBackClick = onBackClick
                )
            }) {
                searchBarBackIcon()
            }
        },
        actions = {
            if (!isContentLoading) {
                // The clear callback is wrapped in `searchBarActionClear` rather than passed
                // directly, so any extra handling happens there before the caller's `onClearClick`
                // runs.
                SearchBarActions(
                    searchText = searchText,
                    autoFocus = autoFocus,
                    onSearchTextChanged = onSearchTextChanged,
                    onClearClick = { searchBarActionClear(onClearClick) },
                    placeholderText = placeholderText
                )
            }
        },
        backgroundColor = colorResource(id = R.color.appBackground),
        elevation = elevation
    )
}

/**
 * Draws the single-line search field with a trailing clear button. Edits go to
 * `searchBarValueChange`, which receives both the caller's callback and the clear-button state.
 * The keyboard's Search key goes to `searchBarSearchAction` with the focus manager and the
 * keyboard controller.
 */
@Composable
fun SearchBarActions(
    searchText: String,
    autoFocus: Boolean,
    onSearchTextChanged: (String) -> Unit,
    onClearClick: () -> Unit,
    placeholderText: String,
) {
    // Seeded once from the text passed in; for example, "Test" gives true and "" gives false.
    // Later changes to `searchText` do not reset it; only the handlers given this state object
    // change it. It is saveable, so it survives recreation.
    val showClearButton =
        rememberSaveable { mutableStateOf(searchText != "") }
    val controller = LocalSoftwareKeyboardController.current
    val manager = LocalFocusManager.current
    // Remembered so that the same requester stays attached to the field's modifier and is the one
    // the effect below focuses.
    val focusRequester = remember { FocusRequester() }
    // Selection handles use the primary color, and selected text gets the same color at 15%
    // opacity.
    val colors = TextSelectionColors(
        handleColor = colorResource(id = R.color.colorPrimary),
        backgroundColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.15f)
    )
    // Keyed on `Unit`, so it runs once each time the field enters the composition, after the
    // `focusRequester` modifier is attached. Because of that, a later change to `autoFocus` has no
    // effect.
    LaunchedEffect(Unit) {
        if (autoFocus) focusRequester.requestFocus()
    }
    CompositionLocalProvider(
        LocalTextSelectionColors provides colors
    ) {
        // A transparent background and transparent indicator colors hide the outlined box, so the
        // field blends into the top bar. `ImeAction.Search` makes the keyboard's action key
        // trigger `onSearch`.
        OutlinedTextField(
            value = searchText,
            onValueChange = {
                searchBarValueChange(
                    onSearchTextChanged = onSearchTextChanged,
                    showClearButton = showClearButton,
                    searchTextValue = it
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            placeholder = { searchBarPlaceholder(text = placeholderText) },
            trailingIcon = {
                searchBarTrailingIcon(
                    showClearButtonValue = showClearButton,
                    onClearTextClick = onClearClick,
                    focusManager = manager
                )
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    searchBarSearchAction(
                        focusManager = manager,
                        controller = controller
                    )
                },
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.textMain),
                backgroundColor = Color.Transparent,
                cursorColor = colorResource(id = R.color.colorPrimary),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )
    }
}

/**
 * With default arguments, `shouldShowSearchButton` is false, so the preview shows the search field
 * holding "Test".
 */
@Composable
@Preview
fun SearchBarScreenPreview() {
    SearchBarScreen(
        searchText = "Test",
        onSearchTextChanged = {},
        onBackClick = {},
        onClearClick = {},
        content = {}
    )
}

/**
 * The same screen rendered with the night UI mode.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
fun SearchBarScreenPreviewDark() {
    SearchBarScreen(
        searchText = "Test",
        onSearchTextChanged = {},
        onBackClick = {},
        onClearClick = {},
        content = {}
    )
}
