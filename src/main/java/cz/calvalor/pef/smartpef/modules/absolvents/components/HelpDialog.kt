/*
 * Shows a help dialog with a string-resource title, a body text and an optional dismiss link at
 * the right end. The overload taking the body as a resource id resolves it with stringResource and
 * passes everything on to the overload taking a String, which builds a Material AlertDialog.
 * Tapping outside the dialog calls onDialogDismissRequest, while the link calls onDismissButton.
 * Neither path hides the dialog by itself, so the caller must stop composing it in both callbacks.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.annotation.StringRes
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
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium

/**
 * Variant for a body given as a resource id. Its dismissButtonText is a non-null Int defaulting to
 * a close label, so this variant always shows the dismiss link.
 */
@Composable
fun HelpDialog(
    @StringRes title: Int,
    @StringRes text: Int,
    onDialogDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes dismissButtonText: Int = R.string.absolvents_close_help_dialog,
    onDismissButton: () -> Unit,
) {
    HelpDialog(
        modifier = modifier,
        title = title,
        text = stringResource(id = text),
        onDialogDismissRequest = onDialogDismissRequest,
        dismissButtonText = dismissButtonText,
        onDismissButton = onDismissButton,
    )
}

/**
 * Variant for a ready-made body string. A null dismissButtonText leaves the buttons slot empty, so
 * only tapping outside can dismiss the dialog.
 */
@Composable
fun HelpDialog(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    text: String,
    onDialogDismissRequest: () -> Unit,
    @StringRes dismissButtonText: Int? = null,
    onDismissButton: () -> Unit
) {
    // fillMaxWidth is chained after the caller's modifier, so the dialog spans the full width
    // whatever modifier is passed.
    AlertDialog(
        modifier = modifier.fillMaxWidth(),
        onDismissRequest = onDialogDismissRequest,
        buttons = {
            if (dismissButtonText != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This weighted spacer takes all free width in the row, which pushes the link
                    // to the right end despite Arrangement.Start.
                    Spacer(modifier = Modifier.weight(1f))

                    // Padding of Dimensions.d24 on the end and bottom keeps the link off the
                    // dialog's right and bottom edges.
                    ClickableText(
                        text = AnnotatedString(stringResource(id = dismissButtonText)),
                        style = calvalorTypography.confirm,
                        onClick = {
                            onDismissButton()
                        },
                        modifier = Modifier.padding(
                            end = Dimensions.d24,
                            bottom = Dimensions.d24
                        )
                    )
                }
            }
        },
        title = {
            Text(
                text = stringResource(id = title),
                style = calvalorTypography.subtitle1Medium
            )
        },
        text = {
            Text(
                text = text,
                style = calvalorTypography.body2Normal
            )
        },
        backgroundColor = colorResource(id = R.color.cardBackground)
    )
}
