/*
 * Renders one search-result row from a list of absolvent profiles and hands it to the shared list
 * card. The entry at the given index is cast to a profile, and its degrees before and after the
 * name are sorted and formatted. A faculty label is then chosen, and everything is passed to the
 * card. The items list and the click callback are fixed at construction, so the index must address
 * that same list. A click passes the whole profile back to the caller.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsListCard
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText

class SearchBarAbsolventsItem(
    private val items: List<Any?>,
    private val onAbsolventClick: (AbsolventProfile) -> Unit,
) {
    @Composable
    operator fun invoke(
        absolventsItems: LazyItemScope,
        index: Int
    ) {
        // Any entry that is not an AbsolventProfile makes this cast throw, so the list must hold
        // only profiles.
        val absolventLocal = items[index] as AbsolventProfile

        // Sorting by order puts the degrees in their ranking, whatever order the profile lists
        // them in.
        val degreesBefore = absolventLocal.degreesBeforeName.sortedBy { it.order }.detailDegreesToText()
        val degreesAfter = absolventLocal.degreesAfterName.sortedBy { it.order }.detailDegreesPostToText()

        // A faculty without a localized name gets an empty label; no faculty at all gets a placeholder text
        val facultyName = if (absolventLocal.chosenFaculties.isNotEmpty()) {
            // Only the first chosen faculty is shown, even when several are chosen.
            LocalizationUtils.getLocalizedAttributes(absolventLocal.chosenFaculties.first().localizedAttributes)?.name
                ?: ""
        } else {
            stringResource(id = R.string.absolvents_no_faculty)
        }

        // Pieces join as degreesBefore, space, name, space, surname, then space and birthname only
        // if the birthname is non-empty, then degreesAfter with no added space; "X A B" plus ", Y"
        // gives "X A B, Y".
        AbsolventsListCard(
            absolventFullName = "$degreesBefore ${absolventLocal.name} ${absolventLocal.surname}" +
                    ( if (absolventLocal.birthname.isNotEmpty()) " ${absolventLocal.birthname}" else "") +
                    degreesAfter,
            facultyName = facultyName,
            onClick = { onAbsolventClick(absolventLocal) }
        )
    }
}
