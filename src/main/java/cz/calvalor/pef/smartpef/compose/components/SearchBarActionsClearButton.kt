/*
 * Renders the trailing clear icon of the search field, fading it in and out with the
 * showClearButton state. A click runs the caller's clear callback, then sets that state to false
 * so the icon fades out, then clears focus from the focused field. searchBarTrailingIcon builds a
 * fresh wrapper on each call and invokes it at once.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R

private class SearchBarActionsClearButton(
    private val onClearClick: () -> Unit,
    private val focusManager: FocusManager,
    private val showClearButton: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading the state here ties the icon's visibility to it, so a write such as
        // searchBarValueChange setting true for non-blank text makes the icon fade in.
        AnimatedVisibility(
            visible = showClearButton.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            IconButton(
                onClick = {
                    onClearClick()
                    @Suppress("AssignedValueIsNeverRead")
                    showClearButton.value = false
                    focusManager.clearFocus()
                }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_clear),
                    tint = colorResource(R.color.iconControl),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Trailing clear button of the search bar's text field.
 */
@Composable
internal fun searchBarTrailingIcon(
    showClearButtonValue: MutableState<Boolean>,
    onClearTextClick: () -> Unit,
    focusManager: FocusManager
) = SearchBarActionsClearButton(onClearTextClick, focusManager, showClearButtonValue).invoke()
