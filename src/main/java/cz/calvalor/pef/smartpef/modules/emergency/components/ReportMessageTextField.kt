/*
 * Renders a multi-line report message input inside a fixed-height rounded card, with the text
 * owned by the caller: each edit goes straight to onValueChange and appears only once the caller
 * passes it back as textValue. One interaction source tracks focus, so the card draws its border
 * only while the field is focused.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDark
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The defaults give a flat card and a Done key; passing keyboardActions replaces the built-in Done
 * handling entirely, so a caller supplying its own must clear focus and hide the keyboard itself
 * if it wants that.
 */
@Composable
fun ReportMessageTextField(
    textValue: String,
    onValueChange: (String) -> Unit,
    elevation: Dp = AppDimensions.D0,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions? = null
) {
    // Both are read here only for the default Done action; the keyboard controller can be null,
    // hence the safe call there.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // remember keeps one source across recompositions, and the same instance is handed to
    // TextField, so the field's focus events reach isFocused and switch the border between the
    // iconControl color and transparent.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The handle uses the primary color as is, while selected text gets the same color at 15%
    // alpha so the text stays readable.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = colorResource(id = R.color.colorPrimary),
        backgroundColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.15f)
    )

    Card(
        modifier = Modifier
            .height(AppDimensions.D110)
            .fillMaxWidth(),
        shape = RoundedCornerShape(AppDimensions.D12),
        backgroundColor = colorResource(id = R.color.cardBackground),
        border = BorderStroke(
            width = 0.5.dp,
            color = if(isFocused) colorResource(id = R.color.iconControl) else Color.Transparent
        ),
        elevation = elevation
    ) {

        // Only the TextField below gets these selection colors; the rest of the composition is
        // unaffected.
        CompositionLocalProvider(
            LocalTextSelectionColors provides customTextSelectionColors
        ) {
            // With singleLine off, text wraps within the card's fixed D110 height, which
            // fillMaxHeight makes the field fill; all indicator lines are transparent because the
            // card border shows focus instead.
            TextField(
                value = textValue,
                onValueChange = {
                    onValueChange(it)
                },
                modifier = Modifier.fillMaxHeight().imePadding(),
                textStyle = calvalorTypography.body1NormalDark,
                label = { Text(text = "") },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = colorResource(id = R.color.cardBackground),
                    cursorColor = colorResource(id = R.color.login_trailing_icon),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
                keyboardOptions = keyboardOptions,
                // Without custom actions, "done" drops focus and hides the keyboard
                keyboardActions = keyboardActions ?: KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }),
                interactionSource = interactionSource,
                singleLine = false
            )
        }
    }
}
