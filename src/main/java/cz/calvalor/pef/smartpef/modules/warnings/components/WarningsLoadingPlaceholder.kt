/*
 * Shows three warning-card placeholders in a lazy column while the real warnings are loading.
 */
package cz.calvalor.pef.smartpef.modules.warnings.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

@Composable
fun WarningsLoadingPlaceholder() {
    LazyColumn {
        for (i in 1..3) {
            item {
                WarningItemCardPlaceholder()
            }
        }
    }
}
