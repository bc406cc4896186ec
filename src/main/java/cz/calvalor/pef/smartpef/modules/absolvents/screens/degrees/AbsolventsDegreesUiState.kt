/*
 * Screen state for choosing degrees, holding the full degree list, the search field's text and
 * cursor, the matching degrees, the chosen degrees, saved prenominal and postnominal degrees, and
 * whether the save dialog shows.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse

/**
 * As a data class it gets copy() for deriving changed states, and equals() compares all seven
 * fields.
 */
data class AbsolventsDegreesUiState(
    val showSaveDialog : Boolean = false,
    val chosenDegrees: List<AbsolventsDegreeResponse> = listOf(),
    var savedPrenominalDegrees: List<AbsolventDetailDegreeResponse> = listOf(),
    var savedPostnominalDegrees: List<AbsolventDetailDegreeResponse> = listOf(),
    val degreesSearchText: TextFieldValue = TextFieldValue("", TextRange(0)),
    val allDegrees: List<AbsolventsDegreeResponse> = listOf(),
    val matchingDegrees: List<AbsolventsDegreeResponse> = listOf()
)
