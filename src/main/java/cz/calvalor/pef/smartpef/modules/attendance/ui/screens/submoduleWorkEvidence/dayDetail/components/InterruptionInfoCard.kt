/*
 * Shows a day's interruptions as a card that either confirms an approved vacation or, when any
 * entry is red, warns that vacation and attendance disagree. InterruptionInfoCard works out
 * hasWarning once and uses it to pick the background, icon, text, trailing arrow and whether the
 * card can be tapped. A tap sets the local showDialog state, which shows InterruptionDialog with
 * the same list. The dialog's close button and its dismiss request both call back to clear that
 * state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth.Interruption

/**
 * An empty list makes hasWarning false, so the card still shows the approved-vacation text and
 * ignores taps.
 */
@Composable
fun InterruptionInfoCard(vacationTexts: List<Interruption>) {
    // State for showing the custom dialog
    var showDialog by remember { mutableStateOf(false) }

    // A red interruption means the vacation does not match the attendance
    val hasWarning = vacationTexts.any { it.barva == "cervena" }


    // Modifier order matters: clip precedes background so the fill takes the rounded shape, and
    // clickable precedes padding so the padded area also takes taps and the ripple stays inside
    // the clipped corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = AppTheme.shapes.roundedCornerD12)
            .background(color = if(hasWarning) AppTheme.colors.backgroundSubtleWarning else AppTheme.colors.backgroundSubtlePrimary)

            // Only clickable if there is a warning to view
            .then(
                if (hasWarning) Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple()
                ) { showDialog = true }
                else Modifier
            )
            .padding(AppDimensions.d12),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this row only the width left after the trailing arrow, so long text is
        // cut to two lines with an ellipsis instead of pushing the arrow out.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // The icon is decorative, with a null contentDescription, because the text beside it
            // carries the meaning.
            Icon(
                painter = painterResource(id = if (hasWarning) R.drawable.ic_info_filled else R.drawable.ic_flight_takeoff),
                contentDescription = null,
                modifier = Modifier.size(AppDimensions.d20),
                tint = if(hasWarning) AppTheme.colors.iconAccentWarning else AppTheme.colors.iconAccentPrimary
            )

            Spacer(modifier = Modifier.width(AppDimensions.d16))

            // Only one of two fixed strings is shown here; the individual interruption texts are
            // visible only in the dialog.
            Text(
                text = if(hasWarning) stringResource(R.string.attendance_vacation_does_not_match) else stringResource(R.string.attendance_vacation_approved_today),
                color = if(hasWarning) AppTheme.colors.textAccentWarning else AppTheme.colors.textAccentPositive,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.body2Medium
            )
        }
        // The arrow is drawn under the same condition that makes the card clickable, so it appears
        // only on cards that open the dialog.
        if(hasWarning){
            Icon(painter = painterResource(id = R.drawable.arrow_right), contentDescription = null, tint = AppTheme.colors.iconAccentWarning)
        }
    }

    // Show the dialog if the user clicked the warning card
    if (showDialog && hasWarning) {
        InterruptionDialog(vacationTexts = vacationTexts, onDismiss = { showDialog = false })
    }
}

/**
 * The message joins each Interruption.text with a blank line between them; for example, entries
 * "A" and "B" give "A\n\nB", and an empty list gives an empty message.
 */
@Composable
fun InterruptionDialog(vacationTexts: List<Interruption>, onDismiss: () -> Unit) {
    // All interruption texts, separated by blank lines
    val textToShow = vacationTexts.joinToString(separator = "\n\n") { it.text }

    // Both dismissing the dialog and pressing the close button call onDismiss, which clears
    // showDialog in the card so the dialog is left out on the next recomposition.
    AlertDialog(
        title = stringResource(R.string.attendance_dialog_warning_title),
        message = textToShow,
        type = AlertDialogType.CANCEL,
        onDismissRequest = onDismiss,
        primaryButton = DialogButtonConfig(
            text = stringResource(R.string.attendance_close),
            onClick = onDismiss
        )
    )
}
