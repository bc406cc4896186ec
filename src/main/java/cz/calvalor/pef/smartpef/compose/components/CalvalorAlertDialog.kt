/*
 * Shows a Material alert dialog with a title, a body text, a confirm button and an optional
 * dismiss button, each tied to a caller callback. The body comes from a string resource if one is
 * given, otherwise from a plain string, otherwise it is empty. While isLoading is true, both
 * buttons are disabled and use the theme's normal text color, and a small spinner appears next to
 * the confirm button. Button labels can be forced to lowercase or uppercase, and invertColors
 * swaps the two text styles between the buttons.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.dismiss
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Passing 0 as dismissButtonText hides the dismiss button, because 0 is never a valid resource id.
 * The dialog itself can close through onDialogDismissRequest, which is separate from both button
 * callbacks.
 */
@Composable
fun ConfirmAndDismissAlertDialog(
    @StringRes title: Int,
    @StringRes text: Int? = null,
    stringText: String? = null,
    onDialogDismissRequest: () -> Unit,
    @StringRes dismissButtonText: Int,
    onDismissButton: () -> Unit,
    @StringRes confirmButtonText: Int,
    onConfirmButton: () -> Unit,
    modifier: Modifier = Modifier,
    invertColors: Boolean = false,
    isLoading: Boolean = false,
    confirmButtonColor: Color? = null,
    dismissButtonColor: Color? = null,
    capitalizeButtons: Boolean = true,
    lowercaseButtons: Boolean = false,
) {
    AlertDialog(
        onDismissRequest = onDialogDismissRequest,
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = { onConfirmButton() },
                    enabled = isLoading.not()
                ) {
                    // lowercaseButtons is checked first, so it wins even when capitalizeButtons is
                    // true; with both false the resource text is shown as is. Without inversion
                    // this button takes the style named dismiss. The color expression reads as
                    // isLoading ? textNormal : (confirmButtonColor ?: Unspecified), so a null
                    // color falls back to whatever the style supplies.
                    Text(
                        text = if (lowercaseButtons) stringResource(id = confirmButtonText)
                            .lowercase() else if (capitalizeButtons) stringResource(id = confirmButtonText).uppercase() else stringResource(
                            id = confirmButtonText
                        ),
                        style = if (invertColors.not()) calvalorTypography.dismiss else calvalorTypography.confirm,
                        color = if (isLoading) AppTheme.colors.textNormal else confirmButtonColor
                            ?: Color.Unspecified
                    )
                }

                // The spacer is always added, so the button keeps the same position whether or not
                // the spinner is shown.
                Spacer(modifier = Modifier.size(Dimensions.d8))

                // The spinner appears only while loading, at the same time as both buttons are
                // disabled.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(Dimensions.d16),
                        strokeWidth = Dimensions.d2,
                        color = AppTheme.colors.iconAccentPrimary
                    )
                }
            }
        },
        dismissButton = {
            if (dismissButtonText != 0) {
                TextButton(
                    onClick = { onDismissButton() },
                    enabled = isLoading.not()
                ) {
                    // Uses the same case rules and color fallback as the confirm label, but
                    // without inversion this button takes the style named confirm.
                    Text(
                        text = if (lowercaseButtons) stringResource(id = dismissButtonText)
                            .lowercase() else if (capitalizeButtons) stringResource(id = dismissButtonText).uppercase() else stringResource(
                            id = dismissButtonText
                        ),
                        style = if (invertColors.not()) calvalorTypography.confirm else calvalorTypography.dismiss,
                        color = if (isLoading) AppTheme.colors.textNormal else dismissButtonColor
                            ?: Color.Unspecified
                    )
                }
            }
        },
        modifier = modifier,
        title = {
            Text(text = stringResource(id = title), style = calvalorTypography.subtitle1Medium)
        },
        text = {
            Text(
                text = if (text != null) stringResource(id = text) else stringText ?: "",
                style = calvalorTypography.body2NormalGray
            )
        },
        backgroundColor = colorResource(id = R.color.cardBackground)
    )
}
