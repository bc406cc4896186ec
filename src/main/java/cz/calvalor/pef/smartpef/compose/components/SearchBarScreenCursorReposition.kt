/*
 * Builds a screen whose top bar always holds a search field. The field carries a full
 * `TextFieldValue`, so the cursor position and selection travel to the caller and back along with
 * the text. `SearchBarScreenCursorReposition` places `SearchBarCursorReposition` in a scaffold's
 * top bar and draws the caller's content in the padded body. The top bar adds a navigation button
 * that hides the keyboard before calling `onBackClick`, and `SearchBarCursorRepositionActions`
 * draws the field itself. The clear button's visibility is local saved state, while the text stays
 * owned by the caller, which must reset it in `onClearClick` for the field to empty.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

private val placeholderContent: @Composable () -> Unit = {
    // Nic - empty placeholder
}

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

@Composable
fun SearchBarScreenCursorReposition(
    textFieldValue: TextFieldValue,
    placeholderText: String = "",
    onSearchTextChanged: (TextFieldValue) -> Unit,
    onBackClick: () -> Unit,
    onClearClick: () -> Unit,
    elevation: Dp = AppDimensions.D0,
    autoFocus: Boolean = false,
    content: @Composable () -> Unit
) {
    // No background color is passed, so the scaffold uses the Material theme's default surface
    // color.
    Scaffold(
        topBar = {
            SearchBarCursorReposition(textFieldValue = textFieldValue,
                placeholderText = placeholderText,
                elevation = elevation,
                autoFocus = autoFocus,
                onSearchTextChanged = onSearchTextChanged ,
                onClearClick = onClearClick,
                onBackClick = onBackClick)
        },
        content = { padding ->
            Column(modifier = Modifier.padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                content()
            }
        }
    )
}

/**
 * Lays out the top bar with an empty title, a navigation button and the field in the actions slot.
 * Unlike `SearchBar`, it has no loading parameter, so the field is always composed.
 */
@Composable
@OptIn(ExperimentalComposeUiApi::class)
private fun SearchBarCursorReposition(
    textFieldValue: TextFieldValue,
    placeholderText: String = "",
    elevation: Dp = AppDimensions.D0,
    autoFocus: Boolean,
    onSearchTextChanged: (TextFieldValue) -> Unit = {},
    onClearClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    TopAppBar(
        title = {
        },
        navigationIcon = {
            val onNavigationBackClick = remember(keyboardController, onBackClick) {
                {
                    // The keyboard is hidden first, then the caller's back handler runs. The safe
                    // call skips hiding when there is no controller. The surrounding `remember`
                    // rebuilds this lambda only when the controller or `onBackClick` changes.
                    keyboardController?.hide()
                    onBackClick()
                }
            }
            IconButton(onNavigationBackClick) {
                Icon(imageVector = Icons.Outlined.Search,
                    contentDescription = "")
            }
        },
        actions = {
                SearchBarCursorRepositionActions(
                    textFieldValue = textFieldValue,
                    autoFocus = autoFocus,
                    onSearchTextChanged = onSearchTextChanged,
                    onClearClick = { onClearClick() },
                    placeholderText = placeholderText
                )
        },
        backgroundColor = colorResource(id = R.color.appBackground),
        elevation = elevation
    )
}

/**
 * Draws the outlined single-line field. Every change is forwarded whole, with its selection, to
 * `onSearchTextChanged`, and the clear button's visibility is updated from the new text.
 */
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun SearchBarCursorRepositionActions(
    textFieldValue: TextFieldValue,
    autoFocus: Boolean,
    onSearchTextChanged: (TextFieldValue) -> Unit,
    onClearClick: () -> Unit,
    placeholderText: String
) {
    // The initial value tests for non-empty text, but updates test `isNotBlank`. For example, an
    // initial " " shows the button, while typing down to " " hides it.
    var showClearButton by rememberSaveable { mutableStateOf(textFieldValue.text != "") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focus = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val customTextSelectionColors = TextSelectionColors(
        handleColor = colorResource(id = R.color.colorPrimary),
        backgroundColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.15f)
    )

    // Runs once each time the field enters the composition, after the requester is attached; a
    // later change to `autoFocus` is ignored.
    LaunchedEffect(Unit) {
        if (autoFocus) {
            focusRequester.requestFocus()
        }
    }

    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        // The field is controlled: it displays exactly the `textFieldValue` it receives, so the
        // caller must store each change and pass it back, or edits and cursor moves are undone on
        // the next recomposition.
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                onSearchTextChanged(it)
                showClearButton = it.text.isNotBlank()
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = true,
            readOnly = false,
            placeholder = {
                Text(
                    text = placeholderText,
                    color = colorResource(id = R.color.textAlt),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
            },
            trailingIcon = {
                AnimatedVisibility(
                    visible = showClearButton,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Calls the caller's clear handler, hides the button at once without waiting
                    // for new text, and removes focus from the field.
                    IconButton(onClick = {
                        onClearClick()
                        showClearButton = false
                        focus.clearFocus()
                    }) {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = null
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focus.clearFocus()
                keyboardController?.hide()
            }),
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
 * Renders `SearchBarScreen` with the text "Test" and empty callbacks.
 */
@Preview
@Composable
fun SearchBarScreenCursorRepositionPreview() {
    SearchBarScreen(
        searchText = "Test",
        onSearchTextChanged = {},
        onClearClick = {},
        onBackClick = { },
    ) { }
}

@Composable
@Preview
fun SearchBarScreenCursorRepositionPreviewDark() {
    SearchBarScreen(
        searchText = "Test",
        onSearchTextChanged = {},
        onClearClick = {},
        onBackClick = { },
    ) { }
}
