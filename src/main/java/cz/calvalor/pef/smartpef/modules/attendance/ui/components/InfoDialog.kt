/*
 * Shows a Material alert dialog with a styled title, body text and an optional accent-coloured
 * text button at the right end. Closing is left to the caller: outside taps or back presses call
 * onDialogDismissRequest, and button clicks call onDismissButton. The dialog stays on screen while
 * it is composed, so callers must remove it from their state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

/**
 * dismissButtonText is a string resource id. When it is null, the buttons slot renders nothing,
 * and onDismissButton is never called.
 */
@Composable
fun InfoDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    onDialogDismissRequest: () -> Unit,
    dismissButtonText: Int? = null,
    onDismissButton: () -> Unit
) {
    // The caller's modifier is extended with fillMaxWidth, so the dialog widens even when the
    // caller passes the default modifier.
    AlertDialog(
        onDismissRequest = onDialogDismissRequest,
        buttons = {
            if (dismissButtonText != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer takes all leftover width, which pushes the button to the
                    // end even though the row arranges from Start.
                    Spacer(
                        Modifier.weight(1f)
                    )

                    // A click here calls only onDismissButton, never onDialogDismissRequest. Both
                    // callbacks need to hide the dialog.
                    ClickableText(
                        text = AnnotatedString(text = stringResource(dismissButtonText)),
                        modifier = Modifier.padding(
                            end = AppDimensions.D24,
                            bottom = AppDimensions.D24
                        ),
                        style = AppTheme.typography.body2.copy(color = AppTheme.colors.textAccentPositive),
                        onClick = {
                            onDismissButton()
                        }
                    )
                }
            }
        },
        modifier = modifier.fillMaxWidth(),
        title = {
            Text(
                text = title,
                style = AppTheme.typography.subtitle1Medium
            )
        },
        text = {
            Text(
                text = text,
                style = AppTheme.typography.body2
            )
        },
        backgroundColor = colorResource(R.color.cardBackground)
    )
}
