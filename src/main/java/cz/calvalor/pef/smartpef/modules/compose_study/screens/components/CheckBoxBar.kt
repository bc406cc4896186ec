/*
 * Draws a selectable row whose checkbox and row tap both report the wanted new state through one
 * onClick callback, and only while enabled. When chosen the checkbox grows with an animation, and
 * when disabled the whole row is drawn faded. The component keeps no state of its own: the caller
 * must pass the updated isChosen back for the box to change. Two previews show an enabled row and
 * a disabled row.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import cz.calvalor.pef.smartpef.R


@Composable
fun CheckBoxBar(
    modifier: Modifier = Modifier,
    leadingComposable: @Composable (() -> Unit)? = null,
    text: @Composable () -> Unit,
    onClick: (Boolean) -> Unit,
    isChosen: Boolean = false,
    isEnabled: Boolean = true
) {
    // Runs over 250 ms between 1 and 1.2 each time isChosen flips, so a chosen box ends up drawn
    // 20% larger.
    val customScale: Float by animateFloatAsState(
        targetValue = if (isChosen) 1.2f else 1f,
        animationSpec = tween(250),
        label = "CheckboxScale",
    )

    // A disabled row gets alpha 0.5 on top of the caller's modifier, and an enabled row keeps full
    // opacity.
    val customizedModifier = when {
        isEnabled -> modifier.alpha(1f)
        else -> modifier.alpha(0.5f)

    }

    // A row tap sends the inverted state, so isChosen false sends true. Keying on isChosen keeps
    // the lambda from sending a stale value.
    val onClickWrapper = remember(onClick, isEnabled, isChosen) {
        {
            if (isEnabled)
                onClick(!isChosen)

        }
    }

    // The checkbox passes its own new value, so this lambda is not keyed on isChosen.
    val onCheckedChangeWrapper = remember(isEnabled, onClick) {
        { isChecked: Boolean ->
            if (isEnabled) onClick(isChecked)
        }
    }

    TextRow(
        modifier = customizedModifier,
        leadingComposable = leadingComposable,
        text = text,
        onClick = onClickWrapper,
    ) {
        // Shows isChosen as given and only redraws when the caller supplies a new value.
        Checkbox(
            checked = isChosen,
            onCheckedChange = onCheckedChangeWrapper,
            modifier = Modifier.scale(customScale),
            enabled = isEnabled,
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.colorPrimary),
                uncheckedColor = colorResource(id = R.color.textAlt),
                checkmarkColor = colorResource(id = R.color.warnings_checkmark_color)
            )
        )
    }
}

@Preview
@Composable
fun CheckBoxBarPreview() {
    CheckBoxBar(

        leadingComposable = { Icon(imageVector = Icons.Default.Repeat, contentDescription = null) },
        text = { Text(text = "Name of the attempt") },
        onClick = {},
        isChosen = false
    )
}

/**
 * Shows the faded row, where taps send nothing.
 */
@Preview
@Composable
fun CheckBoxBarDisabledPreview() {
    CheckBoxBar(
        leadingComposable = { Icon(imageVector = Icons.Default.Block, contentDescription = null) },
        text = { Text(text = "The most recent selected") },
        onClick = {},
        isChosen = false,
        isEnabled = false,
    )
}
