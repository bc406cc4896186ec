/*
 * Converts an absolvent's profile between the server's response DTO, an immutable domain value and
 * the request DTO sent back to the server. convertToDomain fills the domain value from a response,
 * and asDtoRequest builds the outgoing request from it, so a profile that is loaded, edited
 * through copies and saved passes through both in that order. The five show flags exist only on
 * the domain side, since neither conversion reads them.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data.domain

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventRequest
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

/**
 * Every property has a default, so an empty form state can be created with no arguments: blank
 * text, null years, empty lists, unchecked boxes and all show flags on.
 */
data class AbsolventProfile(
    val barcodeId: String = "",
    val name: String = "",
    val surname: String = "",
    val birthname: String = "",
    val email: String = "",
    val birthYear: Int? = null,
    val fieldOfStudy: String = "",
    val telephoneNumber: String = "",
    val expectation: String = "",
    val digitalCard: Boolean = false,
    val linkedin: String = "",
    val degreesAfterName: List<AbsolventDetailDegreeResponse> = emptyList(),
    val degreesBeforeName: List<AbsolventDetailDegreeResponse> = emptyList(),
    val graduationYear: Int? = null,
    val chosenFaculties: List<AbsolventsFacultyResponse> = emptyList(),
    val isVolunteerChecked: Boolean = false,
    val isMentorChecked: Boolean = false,
    val isNewsletterChecked: Boolean = false,

    val showFieldOfStudy: Boolean = true,
    val showGraduationYear: Boolean = true,
    val showEmail: Boolean = true,
    val showLinkedIn: Boolean = true,
    val showTelephoneNumber: Boolean = true
) {
    // Empty optional text fields are sent as null.
    fun asDtoRequest(): AbsolventRequest {
        // Missing years are sent as 0, so a null birthYear becomes birthYear = 0, while degrees
        // are reduced to their id and faculties to their key. Name, surname and email are passed
        // unchanged even when empty.
        return AbsolventRequest(
            birthYear = birthYear ?: 0,
            degreesAfterName = degreesAfterName.map { it.id },
            degreesBeforeName = degreesBeforeName.map { it.id },
            digitalCard = digitalCard,
            email = email,
            expectation = expectation.ifEmpty { null },
            faculties = chosenFaculties.map { it.key },
            firstName = name,
            graduationYear = graduationYear ?: 0,
            lastName = surname,
            linkedin = linkedin.ifEmpty { null },
            maidenName = birthname.ifEmpty { null },
            mentor = isMentorChecked,
            mobile = telephoneNumber.ifEmpty { null },
            newsletter = isNewsletterChecked,
            studyField = fieldOfStudy.ifEmpty { null },
            volunteer = isVolunteerChecked
        )
    }

    companion object {
        /**
         * Nullable text from the response becomes an empty string, which asDtoRequest turns back
         * into null, so a round trip keeps absent values absent. Years stay nullable, and every
         * show flag is reset to true whatever the response holds.
         */
        fun convertToDomain(dto: AbsolventResponse): AbsolventProfile {
            return AbsolventProfile(
                barcodeId = dto.barcodeId,
                name = dto.firstName,
                surname = dto.lastName,
                birthname = dto.maidenName ?: "",
                email = dto.email,
                graduationYear = dto.graduationYear,
                chosenFaculties = dto.faculties,
                degreesBeforeName = dto.degreesBeforeName,
                degreesAfterName = dto.degreesAfterName,
                fieldOfStudy = dto.studyField ?: "",
                birthYear = dto.birthYear,
                telephoneNumber = dto.mobile ?: "",
                expectation = dto.expectation ?: "",
                digitalCard = dto.digitalCard,
                linkedin = dto.linkedin ?: "",
                isVolunteerChecked = dto.volunteer,
                isMentorChecked = dto.mentor,
                isNewsletterChecked = dto.newsletter,
                showFieldOfStudy = true,
                showGraduationYear = true,
                showEmail = true,
                showLinkedIn = true,
                showTelephoneNumber = true
            )
        }
    }
}
