/*
 * Renders a modal alert card whose bottom spacing, number of buttons and button colours all follow
 * from one AlertDialogType value. AlertDialog places a Compose Dialog around a rounded Surface
 * that holds a centred column of title, message and a button area. The when block picks
 * SingleButton or TwoButtonsRow and passes it theme colours for that type. Back-press and
 * outside-tap dismissal reach onDismissRequest only when the matching flag allows it. The private
 * previews render one dialog for each type branch with placeholder texts.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.SingleButton
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.TwoButtonsRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

/**
 * Stays on screen for as long as the caller keeps it in composition, so closing it means the
 * caller stops composing it, usually from onDismissRequest or a button's onClick. SAVE,
 * CREATE_DELETE and DELETE hand secondaryButton to TwoButtonsRow exactly as given, null included,
 * while CONFIRMATION and CANCEL never read it.
 */
@Composable
fun AlertDialog(
    title: String,
    message: String,
    type: AlertDialogType,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig? = null,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
) {
    // Both flags default to true, so a back press or a tap outside the card calls
    // onDismissRequest; passing false for both leaves the buttons as the only way out.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        // The card fills the dialog's width and grows only as tall as its content; the corner
        // radius reuses the d28 token that also sets the message's larger bottom gap.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard,
        ) {
            // Centres every child horizontally, so the title, the message and a single button all
            // line up on the card's vertical axis.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.d16),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Copies subtitle1Medium and overrides only the font size with 20.sp, keeping the
                // style's other attributes such as weight.
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle1Medium.copy(fontSize = 20.sp)
                )
                // The bottom gap depends on the type: CONFIRMATION and CANCEL get d16 above their
                // single button, while SAVE, CREATE_DELETE and DELETE get the larger d28 above the
                // two-button row.
                Text(
                    text = message,
                    modifier = Modifier.padding(
                        top = AppDimensions.d16,
                        bottom = if (type == AlertDialogType.CONFIRMATION
                            || type == AlertDialogType.CANCEL
                        ) {
                            AppDimensions.d16
                        } else {
                            AppDimensions.d28
                        }
                    ),
                    color = AppTheme.colors.textNormal,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle2,
                )

                // Used as a statement, so any type without a branch here would show title and
                // message with no buttons.
                when (type) {
                    AlertDialogType.CONFIRMATION -> {
                        // Passes no colours, so this button takes SingleButton's default colours;
                        // CANCEL below is the only branch that overrides them.
                        SingleButton(
                            primaryButton = primaryButton
                        )
                    }
                    // Standard pairing: the primary button uses the accent fill with white text,
                    // and the secondary uses the input background with normal primary text.
                    AlertDialogType.SAVE -> {
                        TwoButtonsRow(
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton,
                            primaryContainerColor = AppTheme.colors.backgroundAccentPrimary,
                            primaryContentColor = AppTheme.colors.textAccentWhite,
                            secondaryContainerColor = AppTheme.colors.backgroundInput,
                            secondaryContentColor = AppTheme.colors.textPrimary
                        )
                    }
                    // Same primary colours as SAVE, but the secondary button's text uses the
                    // destructive colour, marking it as the destructive choice.
                    AlertDialogType.CREATE_DELETE -> {
                        TwoButtonsRow(
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton,
                            primaryContainerColor = AppTheme.colors.backgroundAccentPrimary,
                            primaryContentColor = AppTheme.colors.textAccentWhite,
                            secondaryContainerColor = AppTheme.colors.backgroundInput,
                            secondaryContentColor = AppTheme.colors.textAccentDestructive
                        )
                    }
                    // Here the destructive colour moves to the primary button's fill, while the
                    // secondary button keeps the neutral input background and primary text.
                    AlertDialogType.DELETE -> {
                        TwoButtonsRow(
                            primaryButton = primaryButton,
                            secondaryButton = secondaryButton,
                            primaryContainerColor = AppTheme.colors.backgroundAccentDestructive,
                            primaryContentColor = AppTheme.colors.textAccentWhite,
                            secondaryContainerColor = AppTheme.colors.backgroundInput,
                            secondaryContentColor = AppTheme.colors.textPrimary
                        )
                    }
                    // Swaps SingleButton's default colours for the neutral input background and
                    // primary text, so this lone button reads as a plain dismissal rather than an
                    // accented action.
                    AlertDialogType.CANCEL -> {
                        SingleButton(
                            primaryButton = primaryButton,
                            containerColor = AppTheme.colors.backgroundInput,
                            contentColor = AppTheme.colors.textPrimary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Covers a single-button type by leaving secondaryButton at its default null.
 */
@Composable
@Preview
private fun ConfirmationDialogPreview() {
    AlertDialog(
        title = "Confirmation",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogType.CONFIRMATION,
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(
            text = "Primary",
            onClick = {}
        )
    )
}

@Composable
@Preview
private fun CancelDialogPreview() {
    AlertDialog(
        title = "Cancel",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogType.CANCEL,
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(
            text = "Cancel",
            onClick = {}
        )
    )
}

@Composable
@Preview
private fun SaveDialogPreview() {
    // Covers a two-button type, so secondaryButton must be supplied here, unlike in the
    // single-button previews above.
    AlertDialog(
        title = "Save",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogType.SAVE,
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(
            text = "Primary",
            onClick = {}
        ),
        secondaryButton = DialogButtonConfig(
            text = "Secondary",
            onClick = {}
        )
    )
}

@Composable
@Preview
private fun CreateDeleteDialogPreview() {
    // The secondary label marks the button that gets the destructive text colour in this type.
    AlertDialog(
        title = "Create/Delete",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogType.CREATE_DELETE,
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(
            text = "Primary",
            onClick = {}
        ),
        secondaryButton = DialogButtonConfig(
            text = "Destructive",
            onClick = {}
        )
    )
}

@Composable
@Preview
private fun DeleteDialogPreview() {
    // Shows the destructive fill on the primary button, the reverse of the create/delete preview.
    AlertDialog(
        title = "Delete",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogType.DELETE,
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(
            text = "Primary",
            onClick = {}
        ),
        secondaryButton = DialogButtonConfig(
            text = "Secondary",
            onClick = {}
        )
    )
}
