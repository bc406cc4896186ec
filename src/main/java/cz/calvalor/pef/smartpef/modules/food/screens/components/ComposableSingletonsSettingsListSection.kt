/*
 * Holds ready-made composable lambdas that each draw an input row titled "Row title" with a fixed
 * icon, a no-op click handler and a checked checkbox on its left. Each checkbox lambda exists only
 * to be passed as the row's left content.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.components

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.components.inputs.MMCheckBox

internal object ComposableSingletonsSettingsListSection {
    val lambda1: @Composable () -> Unit = {
        MMCheckBox(state = true, onStateChange = { })
    }
    /**
     * Reads lambda1 only when this lambda runs, so the row's left slot shows a checkbox fixed at
     * true whose change callback does nothing.
     */
    val lambda2: @Composable () -> Unit = {
        InputRow(
            title = "Row title",
            icon = R.drawable.ic_corona,
            leftContent = lambda1,
            onClick = { }
        )
    }

    val lambda3: @Composable () -> Unit = {
        MMCheckBox(state = true, onStateChange = { })
    }
    val lambda4: @Composable () -> Unit = {
        InputRow(
            title = "Row title",
            icon = R.drawable.ic_corona,
            leftContent = lambda3,
            onClick = { }
        )
    }
}
