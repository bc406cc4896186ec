/*
 * Shows the shared BasicPlaceholder with the absolvents no-results title and description strings
 * and the graduates image, for when there are no absolvents to show.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.components

import androidx.compose.runtime.Composable

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.BasicPlaceholder

@Composable
fun NoAbsolventsPlaceholder() {
    BasicPlaceholder(
        title = R.string.absolvents_no_results_title_placeholder,
        message = R.string.absolvents_no_results_description_placeholder,
        placeholderImage = R.drawable.graduates
    )
}
