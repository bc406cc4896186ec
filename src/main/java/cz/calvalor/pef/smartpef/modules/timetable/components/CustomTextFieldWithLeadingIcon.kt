/*
 * Draws a full-width rounded card holding a row with a circular icon and a Material text field;
 * the caller supplies the text and receives each edit, so no text state is kept here. An error
 * flag turns both the card border and the placeholder text red. Text selection colours are
 * overridden for the field only. Unless the caller supplies its own keyboard actions, pressing
 * Done clears focus and hides the soft keyboard.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDark
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.components.CircleIcon

/**
 * The field is controlled, so the caller must feed the new string from onValueChange back in as
 * input, or typed characters are dropped on the next recomposition; maxLines only takes effect
 * when isSingleLine is false, because a single-line Material field fixes it at one.
 */
@Composable
fun CustomTextFieldWithLeadingIcon(
    hint: String,
    input: String,
    elevation: Dp = AppDimensions.D0,
    keyboardOptions: KeyboardOptions =
        KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions? = null,
    onValueChange: (String) -> Unit,
    paddingValues: PaddingValues = PaddingValues(
        horizontal = AppDimensions.D12,
        vertical = AppDimensions.D16
    ),
    isSingleLine: Boolean = true,
    icon: Int = R.drawable.ic_edit,
    isError: Boolean = false,
    maxLines: Int = 1,
) {
    // The handle uses the accent colour and the highlight behind selected text uses the card
    // background colour.
    val textSelectionColor = TextSelectionColors(
        handleColor = AppTheme.colors.iconAccentPrimary,
        backgroundColor = AppTheme.colors.backgroundCard
    )

    // Both are read once per composition and captured by the default Done action below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // When not in error, a zero-width transparent stroke is passed instead of null, so the card
    // always receives a border value.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(AppDimensions.D12),
        backgroundColor = AppTheme.colors.backgroundCard,
        border = if (isError) BorderStroke(
            AppDimensions.D1,
            colorResource(R.color.login_error)
        ) else BorderStroke(
            AppDimensions.D0, Color.Transparent
        ),
        elevation = elevation
    ) {
        Row(
            Modifier.padding(
                horizontal = AppTheme.dimensions.D16,
                vertical = AppTheme.dimensions.D4
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is only decorative here, since its click handler does nothing.
            CircleIcon(icon = icon, onClick = {})
            // Scoping the provider to the field keeps the custom selection colours from reaching
            // anything outside it.
            CompositionLocalProvider(
                LocalTextSelectionColors provides textSelectionColor
            ) {
                // A caller-supplied keyboardActions replaces this default completely, so focus is
                // no longer cleared and the keyboard is no longer hidden on Done; onDone also
                // fires only while keyboardOptions keeps the Done IME action that is set by
                // default.
                val defaultKeyboardActions = keyboardActions ?: KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                )

                // All three indicator colours are transparent, so the field draws no underline and
                // the card border alone signals errors.
                TextField(
                    value = input,
                    onValueChange = onValueChange,
                    textStyle = calvalorTypography.body1NormalDark,
                    placeholder =
                    {
                        Text(
                            hint,
                            modifier = Modifier.padding(top = AppDimensions.D3),
                            color = if (isError) colorResource(R.color.login_error) else colorResource(
                                R.color.textAlt
                            ),
                            style = calvalorTypography.captionMediumGrey
                        )
                    },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = defaultKeyboardActions,
                    singleLine = isSingleLine,
                    maxLines = maxLines,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorResource(R.color.cardBackground),
                        cursorColor = colorResource(R.color.login_trailing_icon),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )

            }
        }
    }
}
