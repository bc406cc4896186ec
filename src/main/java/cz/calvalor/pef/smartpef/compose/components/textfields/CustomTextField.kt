/*
 * Draws a labelled text input inside a rounded card for Compose screens. It builds the colours,
 * border, selection colours and keyboard handling once, then picks one of two TextField setups.
 * The password setup keeps a saved show/hide flag that both the trailing icon and the masking
 * read. The other setup takes the caller's keyboard options, an optional label and an optional
 * placeholder. A preview shows the field with default settings.
 */
package cz.calvalor.pef.smartpef.compose.components.textfields

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDark
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * Stateless field: the caller owns value and must feed each onValueChange result back, or typing
 * has no visible effect. isPassword chooses a separate branch with its own keyboard setup.
 */
@Composable
fun CustomTextField(
    label: String,
    value: String,
    elevation: Dp = AppDimensions.d0,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions? = null,
    onValueChange: (String) -> Unit,
    paddingValues: PaddingValues = PaddingValues(
        start = AppDimensions.d16,
        end = AppDimensions.d16,
        bottom = AppDimensions.d8
    ),
    singleLine: Boolean = true,
    isPassword: Boolean = false,
    isError: Boolean = false,
    readOnly: Boolean = false,
    maxLines: Int = 1,
    minLines: Int = 1,
    modifier: Modifier = Modifier,
    placeholder: String? = null
) {
    // The selection handle uses the primary colour, and the highlight behind selected text uses
    // the same colour at 40% alpha. These colours reach only the fields inside the card, through
    // the provider below.
    val color = TextSelectionColors(
        handleColor = colorResource(id = R.color.colorPrimary),
        backgroundColor = colorResource(id = R.color.colorPrimary).copy(alpha = 0.4f)
    )

    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The text starts masked (false). rememberSaveable keeps the choice when the screen is
    // recreated. Only the password branch reads this flag.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }

    // Padding comes before fillMaxWidth, so paddingValues becomes space outside the card. The card
    // then fills the width that is left.
    val cardModifier = Modifier
        .padding(paddingValues)
        .fillMaxWidth()
    // The Card always gets a non-null border. Without an error it is a zero-width transparent
    // stroke, so the layout does not change when isError flips.
    val cardBorder = if (isError) {
        BorderStroke(
            AppDimensions.d1,
            colorResource(id = R.color.login_error)
        )
    } else {
        BorderStroke(AppDimensions.d0, Color.Transparent)
    }

    // A caller-supplied keyboardActions replaces this default completely. The default acts only on
    // Done: it first clears focus and then hides the keyboard. The keyboard controller can be
    // absent, hence the safe call. In the plain branch, keyboardOptions that set a different
    // imeAction mean this onDone never fires.
    val keyboardActionsDefault = keyboardActions ?: KeyboardActions(onDone = {
        focusManager.clearFocus()
        controller?.hide()
    })
    val textStyle = calvalorTypography.body1NormalDark
    // The unfocused and disabled underlines are always transparent. So the underline appears only
    // while the field is focused and editable. In read-only mode it never appears.
    val indicatorColor = if (!readOnly) {
        colorResource(id = R.color.login_trailing_icon)
    } else {
        Color.Transparent
    }
    // The field background matches the card background, so the field blends into the card instead
    // of showing its own filled box.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = colorResource(id = R.color.cardBackground),
        cursorColor = colorResource(id = R.color.login_trailing_icon),
        focusedIndicatorColor = indicatorColor,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )
    // The card supplies the rounded shape, the error border and the elevation. The TextField
    // inside gets only the caller's modifier.
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(AppDimensions.d12),
        backgroundColor = colorResource(id = R.color.cardBackground),
        border = cardBorder,
        elevation = elevation
    ) {
        CompositionLocalProvider(LocalTextSelectionColors provides color) {
            // The password branch ignores the caller's keyboardOptions, placeholder and minLines.
            // It also shows the label even when the label is blank.
            if (isPassword) {
                // Recomputed on each recomposition from passwordVisible. Toggling the icon swaps
                // between plain text and masked text without changing value.
                val visualTransformation = if (passwordVisible) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                }
                TextField(
                    value = value,
                    modifier = modifier,
                    onValueChange = onValueChange,
                    readOnly = readOnly,
                    textStyle = textStyle,
                    label = {
                        Text(
                            text = label,
                            color = if (isError) AppTheme.colors.textAccentDestructive else AppTheme.colors.textNormalReverse,
                            style = AppTheme.typography.subtitle2
                        )
                    },
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                passwordVisible = !passwordVisible
                            }
                        ) {
                            // The icon shows what is happening now: an open eye while the text is
                            // visible, a crossed eye while it is masked. It has no content
                            // description.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff,
                                contentDescription = null,
                                tint = colorResource(id = R.color.login_trailing_icon)
                            )
                        }
                    },
                    visualTransformation = visualTransformation,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = keyboardActionsDefault,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    colors = colors
                )
            } else {
                // This branch passes the caller's keyboardOptions, minLines and placeholder. It
                // never masks the text.
                TextField(
                    value = value,
                    modifier = modifier,
                    onValueChange = onValueChange,
                    readOnly = readOnly,
                    textStyle = textStyle,
                    label = if (label.isNotBlank()) {
                        {
                            Text(
                                text = label,
                                color = if (isError) AppTheme.colors.textAccentDestructive else AppTheme.colors.textNormalReverse,
                                style = AppTheme.typography.subtitle2
                            )
                        }
                    } else null,
                    placeholder = {
                        placeholder?.let { str ->
                            Text(
                                text = str,
                                color = colorResource(id = R.color.textAlt),
                                style = AppTheme.typography.body2
                            )
                        }
                    },
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActionsDefault,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    colors = colors
                )
            }
        }
    }
}

/**
 * isPassword keeps its default of false, so the plain branch is what this preview shows, even with
 * the label "Password".
 */
@ComponentPreview()
@Composable
fun CustomTextFieldPreview() {
    // The no-op onValueChange never updates value, so typing in the preview leaves the field
    // empty.
    CustomTextField(
        label = "Password",
        value = "",
        onValueChange = { }
    )
}
