/*
 * Renders a modal dialog card whose body and button styling depend on an AlertDialogMultiType
 * value, and adds four previews that exercise each variant. AlertDialogMulti wraps a Dialog around
 * a rounded Surface and a centered Column. The title is drawn the same way for every type, then a
 * when block picks the message layout and decides which of the three DialogButtonConfig values
 * become MultiButton rows. Rows stack top to bottom in the order they are emitted, and a null
 * secondary or tertiary config produces no row. Button clicks only run the supplied callbacks, so
 * closing the dialog is left to the caller.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogMultiType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.MultiButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

/**
 * The main component for displaying multiple alert dialog variants.
 * It supports different types, configurations, and content based on the specified [AlertDialogMultiType].
 *
 * @param title The dialog's title.
 * @param message The dialog's message or description.
 * @param type The type of dialog to display, which determines its structure and buttons.
 * @param onDismissRequest The callback invoked when the user dismisses the dialog (e.g., by tapping outside or pressing back, if enabled).
 * @param primaryButton The configuration for the primary (main) action button.
 * @param secondaryButton An optional configuration for a secondary action button.
 * @param tertiaryButton An optional configuration for a tertiary (e.g., destructive) action button.
 * @param imageContent An optional image resource to display in the `POPUP` dialog variant.
 * @param dismissOnClickOutside Defines if the dialog can be dismissed by clicking outside its bounds.
 * @param dismissOnBackPress Defines if the dialog can be dismissed by pressing the system's back button.
 */
@Composable
fun AlertDialogMulti(
    title: String,
    message: String,
    type: AlertDialogMultiType,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig? = null,
    tertiaryButton: DialogButtonConfig? = null,
    imageContent: Int? = null,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
) {
    // The dismiss flags are forwarded to DialogProperties, so onDismissRequest fires for a back
    // press or an outside tap only when the matching flag is true. With both flags false, the
    // dialog goes away only when the caller stops composing it, typically from a button's onClick.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        // The card fills the dialog window's width and grows only as tall as its content. Both
        // elevations are zero, so the card stands out only through the backgroundCard colour and
        // the d28 corner radius.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            // Applies uniform d16 padding around all content, and horizontal centering applies to
            // every child, so anything narrower than the column, such as the image, is centered.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.d16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Common title style
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = AppDimensions.d10),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.subtitle1Medium.copy(fontSize = 20.sp) // Use 20.sp for title
                )

                // Variant-specific content rendering
                when (type) {
                    // Popup variant: an optional image, a centered message and a single
                    // accent-coloured button. secondaryButton and tertiaryButton are ignored here
                    // even when non-null.
                    AlertDialogMultiType.POPUP -> {
                        // imageContent is handed to painterResource, so it must be a drawable
                        // resource id. When it is null the image is skipped, and the message's own
                        // d16 top padding then sits directly below the title.
                        if (imageContent != null) {
                            // contentDescription is null, so accessibility services treat the
                            // image as decorative.
                            Image(
                                painter = painterResource(imageContent),
                                contentDescription = null,
                                modifier = Modifier.padding(top = AppDimensions.d16),
                            )
                        }
                        // The message's d28 bottom padding is the only gap above the first button,
                        // because the primary MultiButton calls pass no modifier. The same Text
                        // block is repeated in every branch.
                        Text(
                            text = message,
                            modifier = Modifier.padding(top = AppDimensions.d16, bottom = AppDimensions.d28),
                            color = AppTheme.colors.textNormal,
                            style = AppTheme.typography.subtitle2,
                            textAlign = TextAlign.Center
                        )
                        // Arguments are positional: label, click handler, a background-named
                        // colour and a text-named colour. An optional modifier is passed as a
                        // fifth argument only by the follow-up rows.
                        MultiButton(
                            primaryButton.text,
                            primaryButton.onClick,
                            AppTheme.colors.backgroundAccentPrimary,
                            AppTheme.colors.textAccentWhite
                        )
                    }
                    // Delete variant: the primary action gets the destructive background. The
                    // secondary row uses destructive text on the input background, and the
                    // tertiary row uses textPrimary on the same background.
                    AlertDialogMultiType.DELETE -> {
                        Text(
                            text = message,
                            modifier = Modifier.padding(top = AppDimensions.d16, bottom = AppDimensions.d28),
                            color = AppTheme.colors.textNormal,
                            style = AppTheme.typography.subtitle2,
                            textAlign = TextAlign.Center
                        )

                        // Destructive primary action followed by the optional buttons
                        MultiButton(
                            primaryButton.text,
                            primaryButton.onClick,
                            AppTheme.colors.backgroundAccentDestructive,
                            AppTheme.colors.textAccentWhite
                        )
                        // let runs only for a non-null config, so a missing secondary leaves no
                        // empty gap. Each follow-up row carries its own d10 top padding, which
                        // keeps spacing even whether one or two extra rows appear.
                        secondaryButton?.let {
                            MultiButton(
                                it.text,
                                it.onClick,
                                AppTheme.colors.backgroundInput,
                                AppTheme.colors.textAccentDestructive,
                                Modifier.padding(top = AppDimensions.d10)
                            )
                        }
                        // The tertiary row still renders when secondaryButton is null. It then
                        // sits directly under the primary button with the same d10 spacing.
                        tertiaryButton?.let {
                            MultiButton(
                                it.text,
                                it.onClick,
                                AppTheme.colors.backgroundInput,
                                AppTheme.colors.textPrimary,
                                Modifier.padding(top = AppDimensions.d10)
                            )
                        }
                    }
                    // Save-delete variant: it mirrors DELETE but moves the roles around, with an
                    // accent-coloured primary, a secondary in textPrimary, and the destructive
                    // text colour on the tertiary row.
                    AlertDialogMultiType.SAVE_DELETE -> {
                        Text(
                            text = message,
                            modifier = Modifier.padding(top = AppDimensions.d16, bottom = AppDimensions.d28),
                            color = AppTheme.colors.textNormal,
                            style = AppTheme.typography.subtitle2,
                            textAlign = TextAlign.Center
                        )

                        // Uses the same accent colour pair as the POPUP button, so these two
                        // variants share one primary style.
                        MultiButton(
                            primaryButton.text,
                            primaryButton.onClick,
                            AppTheme.colors.backgroundAccentPrimary,
                            AppTheme.colors.textAccentWhite
                        )
                        secondaryButton?.let {
                            MultiButton(
                                it.text,
                                it.onClick,
                                AppTheme.colors.backgroundInput,
                                AppTheme.colors.textPrimary,
                                Modifier.padding(top = AppDimensions.d10)
                            )
                        }
                        // Destructive styling is tied to the slot, not to what the button does, so
                        // a caller must pass the delete action as tertiaryButton to get the
                        // destructive text colour.
                        tertiaryButton?.let {
                            MultiButton(
                                it.text,
                                it.onClick,
                                AppTheme.colors.backgroundInput,
                                AppTheme.colors.textAccentDestructive,
                                Modifier.padding(top = AppDimensions.d10)
                            )
                        }
                    }
                    // Confirmation variant: differs from SAVE_DELETE only in giving the tertiary
                    // row textPrimary instead of the destructive colour, and in using d8 instead
                    // of d10 between rows. Both follow-up rows therefore look identical.
                    AlertDialogMultiType.CONFIRMATION_SAVE -> {
                        Text(
                            text = message,
                            modifier = Modifier.padding(top = AppDimensions.d16, bottom = AppDimensions.d28),
                            color = AppTheme.colors.textNormal,
                            style = AppTheme.typography.subtitle2,
                            textAlign = TextAlign.Center
                        )
                        MultiButton(
                            primaryButton.text,
                            primaryButton.onClick,
                            AppTheme.colors.backgroundAccentPrimary,
                            AppTheme.colors.textAccentWhite
                        )
                        // The d8 spacing here is the only place rows sit closer than d10, so a
                        // change to row spacing has to touch each branch separately.
                        secondaryButton?.let {
                            MultiButton(
                                it.text,
                                it.onClick,
                                AppTheme.colors.backgroundInput,
                                AppTheme.colors.textPrimary,
                                Modifier.padding(top = AppDimensions.d8)
                            )
                        }
                        tertiaryButton?.let {
                            MultiButton(
                                it.text,
                                it.onClick,
                                AppTheme.colors.backgroundInput,
                                AppTheme.colors.textPrimary,
                                Modifier.padding(top = AppDimensions.d8)
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Previews CONFIRMATION_SAVE with all three buttons. Secondary and tertiary both read "Secondary",
 * which matches their identical styling in that branch.
 */
@Preview
@Composable
private fun ConfirmationSaveDialogPreview() {
    // No dismiss flags are passed, so the previewed dialog keeps the defaults, which let it be
    // dismissed by back press and outside tap.
    AlertDialogMulti(
        title = "A Short Title Is Best",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogMultiType.CONFIRMATION_SAVE,
        onDismissRequest = { },
        primaryButton = DialogButtonConfig("Primary", onClick = { }),
        secondaryButton = DialogButtonConfig("Secondary", onClick = { }),
        tertiaryButton = DialogButtonConfig("Secondary", onClick = { }),
        imageContent = null
    )
}

/**
 * Previews SAVE_DELETE. The labels name the style each slot receives, with the destructive label
 * placed on the tertiary slot.
 */
@Preview
@Composable
private fun SaveDeleteDialogPreview() {
    AlertDialogMulti(
        title = "A Short Title Is Best",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogMultiType.SAVE_DELETE,
        onDismissRequest = { },
        primaryButton = DialogButtonConfig("Primary", onClick = { }),
        secondaryButton = DialogButtonConfig("Secondary", onClick = { }),
        tertiaryButton = DialogButtonConfig("Destructive", onClick = { }),
        imageContent = null
    )
}

/**
 * Previews DELETE. The primary slot carries the destructive label because that branch paints the
 * primary button with the destructive background.
 */
@Preview
@Composable
private fun DeleteDialogPreview() {
    AlertDialogMulti(
        title = "A Short Title Is Best",
        message = "A message should be a short, complete sentence.",
        type = AlertDialogMultiType.DELETE,
        onDismissRequest = { },
        primaryButton = DialogButtonConfig("Primary destructive", onClick = { }),
        secondaryButton = DialogButtonConfig("Destructive", onClick = { }),
        tertiaryButton = DialogButtonConfig("Secondary", onClick = { }),
        imageContent = null
    )
}

/**
 * Previews POPUP with an image resource and only a primary button. A secondary or tertiary config
 * would be ignored by that branch anyway.
 */
@Preview
@Composable
private fun PopupDialogPreview() {
    // imageContent is given as a drawable id from R, which is the form the POPUP branch expects
    // when it calls painterResource.
    AlertDialogMulti(
        title = "Docházka zaznamenána!",
        message = "Tvoje docházka se uložila.",
        type = AlertDialogMultiType.POPUP,
        onDismissRequest = { },
        primaryButton = DialogButtonConfig("OK",
            onClick = { },),
        imageContent = R.drawable.graduates
    )
}
