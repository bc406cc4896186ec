/*
 * Item composables for the graduates list screen. Each is given a whole list and an index, as lazy
 * list item lambdas supply them. Chips read the chosen faculties from the UI state and report taps
 * to the view model. List cards build their display text here, and the footer reflects the pager's
 * loading state.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsListCard
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.FacultyImageResourceAsset
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.components.FacultyChip

/**
 * The faculty filter chip at index; a tap adds the faculty to the filter or removes it.
 */
@Composable
internal fun OtherAbsolventsCategoryItem(
    categories: List<AbsolventsFacultyResponse>,
    uiState: OtherAbsolventsUiState,
    model: OtherAbsolventsViewModel,
    index: Int
) {
    // index must be within categories. The chip label falls back to an empty string when no
    // localized attributes are found.
    val faculty = categories[index]
    FacultyChip(
        text = LocalizationUtils.getLocalizedAttributes(faculty.localizedAttributes)?.name.orEmpty(),
        icon = painterResource(FacultyImageResourceAsset.getImageResource(faculty.key)),
        onClick = { model.onFacultyClick(faculty) },
        isChosen = uiState.chosenFaculty.contains(faculty.key)
    )
}

/**
 * The graduate at index as a card with degrees, name and first faculty; a tap opens the detail.
 */
@Composable
internal fun OtherAbsolventsListItem(
    absolvents: List<AbsolventResponse>,
    navigateToAbsolvent: (String) -> Unit,
    index: Int
) {
    val absolvent = absolvents[index]
    // Both degree lists are sorted ascending by order before joining, with null orders first.
    val degreesBefore = absolvent.degreesBeforeName.sortedWith(DegreeBeforeNameOrderComparator<Any>()).detailDegreesToText()
    val degreesAfter = absolvent.degreesAfterName.sortedWith(DegreeAfterNameOrderComparator<Any>()).detailDegreesPostToText()
    // Only the first faculty is shown. A graduate with no faculty shows the no-faculty string,
    // while one whose first faculty lacks localized attributes shows an empty line.
    val facultyName = if (absolvent.faculties.isNotEmpty()) {
        LocalizationUtils.getLocalizedAttributes(absolvent.faculties.first().localizedAttributes)?.name ?: ""
    } else {
        stringResource(id = R.string.absolvents_no_faculty)
    }

    // The maiden name is skipped when it is null or blank. The leading space left when there are
    // no degrees before the name is trimmed by AbsolventsListCard.
    AbsolventsListCard(
        absolventFullName = "$degreesBefore ${absolvent.firstName} ${absolvent.lastName}" +
                (if (!absolvent.maidenName.isNullOrBlank()) " ${absolvent.maidenName}" else "") +
                degreesAfter,
        facultyName = facultyName,
        onClick = { navigateToAbsolvent(absolvent.email) }
    )
}

/**
 * The end of the list: a spinner while more pages are to come.
 */
@Composable
internal fun OtherAbsolventsListFooter(uiState: OtherAbsolventsUiState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.D16),
        contentAlignment = Alignment.Center
    ) {
        // The spinner shows only while a page is loading and the end has not been reached.
        // Otherwise the padded Box stays empty but still takes its space at the end of the list.
        if (uiState.isPagerLoading && !uiState.wasEndReached) {
            CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary))
        }
    }
}
