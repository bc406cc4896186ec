package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Scrollable picker dialog with centered selection and two button actions.
 *
 * @param title Dialog title.
 * @param items Items available in the picker.
 * @param selectedIndex Initially selected item index.
 * @param onItemSelected Callback for changing selected item index.
 * @param onDismissRequest Callback invoked when dialog should close.
 * @param primaryButton Primary action button configuration.
 * @param secondaryButton Secondary action button configuration.
 * @param dismissOnClickOutside Whether outside click closes dialog.
 * @param dismissOnBackPress Whether back press closes dialog.
 */
@Composable
fun PickerDialog(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
) {
    // With both dismiss flags false, back press and outside taps no longer call onDismissRequest,
    // so the dialog can only be closed through the button callbacks.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        // The width fills whatever the dialog window allows, and the height follows the picker
        // content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.D28),
            color = AppTheme.colors.backgroundCard
        ) {
            // These arguments are positional, so their order must match the parameter order of
            // PickerDialogSurfaceContent. selectedIndex is only the starting position, and later
            // changes come back through onItemSelected.
            PickerDialogSurfaceContent(
                title,
                primaryButton,
                secondaryButton,
                selectedIndex,
                items,
                onItemSelected
            )
        }
    }
}

/**
 * Preview for [PickerDialog] in typical usage state.
 */
@PreviewLightDark
@Composable
private fun PickerDialogPreview() {
    // The initial index 2 points at the third of the seven items.
    PickerDialog(
        title = "Vybrat",
        items = listOf(
            "Září",
            "Říjen",
            "Listopad",
            "Prosinec",
            "Leden",
            "Únor",
            "Březen"
        ),
        selectedIndex = 2,
        onItemSelected = {},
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
