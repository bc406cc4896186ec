/*
 * Shows a modal dialog with a title, a looping wheel of text items and two action buttons.
 * PickerDialog supplies the dialog window and card, and PickerDialogSurfaceContent lays out the
 * parts around one LazyListState. PickerItemContent and CenteredItemReporter both read that state
 * and treat the row two below the first visible one as the centre. Rows use it to pick their
 * highlight and fade. Each time scrolling stops, the reporter maps that same row back to an index
 * in items and passes it to onItemSelected.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.TwoButtonsRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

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
    // Back press and outside taps both go to onDismissRequest unless the matching flag turns them
    // off; the button configs are passed through to the content as given.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        // Rounded card on the theme's card background, filling the dialog width and as tall as its
        // content.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.D28),
            color = AppTheme.colors.backgroundCard
        ) {
            // Arguments are positional, so their order must follow PickerDialogSurfaceContent's
            // parameter list, which differs from PickerDialog's own order.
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
    // Seven items with selectedIndex 2, so the wheel opens with the third item in the centre row;
    // all callbacks do nothing.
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

/**
 * Title, the looping item wheel and the two buttons of PickerDialog. The wheel starts with
 * selectedIndex in its centre row and reports the centred item each time scrolling settles.
 */
@Composable
private fun PickerDialogSurfaceContent(
    title: String,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    selectedIndex: Int,
    items: List<String>,
    onItemSelected: (Int) -> Unit
) {
    // The wheel's Box is exactly this many rows tall, so a settled wheel shows five whole rows.
    val visibleItems = 5
    // 5 / 2 = 2, so the centre row is firstVisibleItemIndex + 2. With 7 items and selectedIndex 2,
    // the list starts at 70000 + 2 - 2 = 70000, the centre row is 70002, and 70002 % 7 = 2, so the
    // selected item is centred. The items.size multiple also keeps the start index from going
    // negative when selectedIndex is below centerOffset.
    val centerOffset = visibleItems / 2
    // Both each row's height and the Box height come from this value, so row boundaries line up
    // with the viewport.
    val itemHeight = AppDimensions.D40
    // Starts deep inside the endless list, so the wheel can be scrolled both ways.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = items.size * 10000 + selectedIndex - centerOffset
    )
    // Built again only when the list state, items or callback change, so the effect below calls a
    // reporter holding the current values.
    val centeredItemReporter = remember(listState, items, onItemSelected) {
        CenteredItemReporter(listState, centerOffset, items, onItemSelected)
    }

    // Restarts on first composition and each time scrolling starts or stops. The reporter ignores
    // the start, so onItemSelected fires once on entry with the initial centred index and again
    // whenever a scroll settles.
    LaunchedEffect(listState.isScrollInProgress) {
        centeredItemReporter.reportCenteredItem()
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Title uses the subtitle style enlarged to 20 sp, centred across the full width.
        Text(
            text = title,
            style = AppTheme.typography.subtitle1Medium.copy(fontSize = 20.sp),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimensions.D24),
            textAlign = TextAlign.Center
        )
        // The fixed height bounds the LazyColumn to visibleItems rows of itemHeight, and the
        // padding insets the wheel from the card edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.D24)
                .height(itemHeight * visibleItems),
            contentAlignment = Alignment.Center
        ) {
            // Snap fling settles each fling on an item boundary, so once scrolling stops,
            // firstVisibleItemIndex names a whole row and the centre row lines up with the
            // highlight.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally,
                flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
            ) {
                // Near-endless row count for the looping wheel. Each raw index is wrapped into
                // items by modulo, so items must not be empty.
                items(Int.MAX_VALUE) { index ->
                    PickerItemContent(
                        index = index,
                        items = items,
                        listState = listState,
                        centerOffset = centerOffset,
                        itemHeight = itemHeight
                    )
                }
            }
        }
        // Primary button uses the accent colours and the secondary one the input background; the
        // side padding matches the wheel's inset.
        TwoButtonsRow(
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            primaryContainerColor = AppTheme.colors.backgroundAccentPrimary,
            primaryContentColor = AppTheme.colors.textAccentWhite,
            secondaryContainerColor = AppTheme.colors.backgroundInput,
            secondaryContentColor = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(
                bottom = AppDimensions.D16,
                start = AppDimensions.D24,
                end = AppDimensions.D24
            )
        )
    }
}
