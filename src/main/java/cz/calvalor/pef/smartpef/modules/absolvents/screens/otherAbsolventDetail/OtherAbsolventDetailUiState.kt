/*
 * Screen state for viewing another absolvent's profile: the searched email, loading and error
 * flags, then profile fields such as degrees, faculties, contact details and graduation year.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

/**
 * Every field has a default, so a no-argument instance serves as the initial state. graduationYear
 * defaults to 0 and studyField to null, and searchedEmail is kept apart from the profile's email.
 */
data class OtherAbsolventDetailUiState(
    val searchedEmail: String = "",
    val isLoading: Boolean = false,
    val isError: Boolean = false,

    val degreesBeforeName: List<AbsolventDetailDegreeResponse> = emptyList(),
    val degreesAfterName: List<AbsolventDetailDegreeResponse> = emptyList(),
    val email: String = "",
    val faculties: List<AbsolventsFacultyResponse> = emptyList(),
    val firstName: String = "",
    val graduationYear: Int = 0,
    val lastName: String = "",
    val linkedin: String = "",
    val maidenName: String = "",
    val mobile: String = "",
    val studyField: String? = null,
    val volunteer: Boolean = false
)
