/*
 * Adds one selectable chip to a lazy list for each faculty in the UI state. Each chip shows the
 * faculty's localized name and its image. Tapping a chip passes that faculty to the view model's
 * alterFacultyToList. A chip is shown as chosen when the profile state's chosenFaculties contains
 * that faculty.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import cz.calvalor.pef.smartpef.compose.components.CustomChip
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.FacultyImageResourceAsset

internal class FacultyChips(
    private val uiState: State<AbsolventsProfileEditUiState>,
    private val absolventProfile: State<AbsolventProfile>,
    private val viewModel: AbsolventsProfileEditViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read once, so the item count and the indexed lookups use the same snapshot.
        val faculties = uiState.value.faculties
        scope.items(
            faculties.size
        ) { index ->
            val faculty = faculties[index]
            // A missing localization gives an empty label instead of null. The profile state is
            // read inside the item, so chip selection follows changes to chosenFaculties.
            CustomChip(
                text = LocalizationUtils.getLocalizedAttributes(faculty.localizedAttributes)?.name.orEmpty(),
                onClick = { viewModel.alterFacultyToList(faculty) },
                isChosen = absolventProfile.value.chosenFaculties.contains(faculty),
                image = FacultyImageResourceAsset.getImageResource(faculty.key)
            )
        }
    }
}
