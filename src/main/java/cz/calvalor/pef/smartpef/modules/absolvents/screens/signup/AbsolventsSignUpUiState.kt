/*
 * Holds, as one immutable value, everything a multi-screen sign-up form shows: loading and error
 * flags, per-screen completion flags, dialog visibility, the entered personal and study details,
 * and the degree and faculty lists to choose from.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

/**
 * Being a data class, a changed state is made with copy(), which keeps every field not named; the
 * defaults give a blank form where only the third screen counts as filled, cardOption starts at 1,
 * and both years and emailError start as null.
 */
data class AbsolventsSignUpUiState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isFirstScreenFilled: Boolean = false,
    val isSecondScreenFilled: Boolean = false,
    val isThirdScreenFilled: Boolean = true,
    val isDialogShown: Boolean = false,

    val name: String = "",
    val degrees: List<AbsolventsDegreeResponse> = listOf(),
    val surname: String = "",
    val birthname: String = "",
    val email: String = "",
    val emailError: Int? = null,
    val birthYearMultiplicator: Int = 0,
    val birthYear: Int? = null,
    val finalGraduationYearMultiplicator :Int = 0,
    val graduationYearMultiplicator: Int = 0,
    val filedOfStudy : String = "",
    val telephoneNumber : String = "",
    val linkedin : String = "",
    val graduationYear: Int? = null,
    val faculties: List<AbsolventsFacultyResponse> = listOf(),
    val chosenFaculties: List<String> = listOf(),
    val absolventOpinion: String = "",

    val cardOption : Int? = 1,
    val isVolunteerChecked : Boolean = false,
    val isNewsletterChecked : Boolean = false,
    val isVolunteerDialogShown: Boolean = false,
    val isNewsletterDialogShown : Boolean = false,
    val registerButtonLoading : Boolean = false,
    val isErrorDialogShown : Boolean = false
)
