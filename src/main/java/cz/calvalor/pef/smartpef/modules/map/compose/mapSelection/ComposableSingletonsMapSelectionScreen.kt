package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Captures nothing, so one shared instance yields an empty actions row.
 */
internal object `ComposableSingletons$MapSelectionScreenKt` {

    // Empty actions slot of the BackArrowScreen top bar
    internal val lambda_1: @Composable RowScope.() -> Unit = {
    }
}
