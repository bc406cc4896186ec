/*
 * Draws a pill-shaped search input whose text is owned by the caller: it shows `value` and reports
 * each edit through `onValueChange`. Colors come from AppTheme, the outline is hidden, and the
 * keyboard's search key only hides the keyboard without running any search itself.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1Medium

/**
 * Keep `value` updated from `onValueChange`, or typed characters will not appear.
 */
@Composable
fun SearchBarField(
    value: String,
    onValueChange: (String) -> Unit,
    placeHolderText: String,
    modifier: Modifier = Modifier
) {
    // May be null when no keyboard controller is available, which is why it is called with `?.`
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The Int argument is a percentage of the shorter side, so 50 gives fully rounded ends; a
    // field 56dp tall would get a 28dp corner radius.
    val shape = RoundedCornerShape(50)
    // With both border colors transparent, only the container fill sets the field apart from its
    // background; the handle and the selection highlight share the accent color.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = AppTheme.colors.textPrimary,
        unfocusedTextColor = AppTheme.colors.textPrimary,
        focusedContainerColor = AppTheme.colors.backgroundInput,
        unfocusedContainerColor = AppTheme.colors.backgroundInput,
        cursorColor = AppTheme.colors.backgroundAccentPrimary,
        selectionColors = TextSelectionColors(
            handleColor = AppTheme.colors.backgroundAccentPrimary,
            backgroundColor = AppTheme.colors.backgroundAccentPrimary
        ),
        focusedBorderColor = Color.Transparent,
        unfocusedBorderColor = Color.Transparent
    )
    // Copying Default changes only the IME button, which then sends presses to `onSearch`.
    val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search)

    // Hides the software keyboard when the search action is triggered
    val keyboardActions = KeyboardActions(
        onSearch = {
            keyboardController?.hide()
        }

    )

    // Caller modifiers run first, then full width and padding are appended; `singleLine` stops
    // Enter from adding newlines.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(AppDimensions.d8),
        placeholder = {
            Text(
                text = placeHolderText,
                style = AppTheme.typography.body1Medium
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Fulltext search"
            )
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        shape = shape,
        colors = colors
    )
}
