/*
 * Renders one row of stored search history in the same card layout as live search results. The
 * entry at the given index is cast to a SearchedAbsolvent, and its degrees are sorted by order and
 * formatted. The first faculty's localized name becomes the label, or a placeholder when no
 * faculty is stored. The items list and the click callback are fixed at construction. A click
 * returns the stored entry itself to the caller.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsListCard
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText

class SearchBarHistoryItem(
    private val items: List<Any?>,
    private val onAbsolventClick: (SearchedAbsolvent) -> Unit,
) {
    @Composable
    operator fun invoke(
        historyItems: LazyItemScope,
        index: Int
    ) {
        // Any entry that is not a SearchedAbsolvent makes this cast throw, so the history list
        // must hold only these entries.
        val absolventLocal = items[index] as SearchedAbsolvent

        // Sorting by order keeps degrees in their ranking, whatever order they were stored in.
        val degreesBefore = absolventLocal.degreesBeforeName.sortedBy { it.order }.detailDegreesToText()
        val degreesAfter = absolventLocal.degreesAfterName.sortedBy { it.order }.detailDegreesPostToText()

        // A faculty without a localized name gets an empty label; no faculty at all gets a placeholder text
        val facultyName = if (absolventLocal.faculties.isNotEmpty()) {
            // Only the first stored faculty is used when several are present.
            LocalizationUtils.getLocalizedAttributes(absolventLocal.faculties.first().localizedAttributes)?.name
                ?: ""
        } else {
            stringResource(id = R.string.absolvents_no_faculty)
        }

        // A null or whitespace-only birthname is left out, while a real one is added after the
        // last name with a space. degreesAfter is appended directly, so any separator before it
        // comes from the formatted text itself.
        AbsolventsListCard(
            absolventFullName = "$degreesBefore ${absolventLocal.firstName} ${absolventLocal.lastName}" +
                    (if (!absolventLocal.birthname.isNullOrBlank()) " ${absolventLocal.birthname}" else "") +
                            degreesAfter,
            facultyName = facultyName,
            onClick = { onAbsolventClick(absolventLocal) }
        )
    }
}
