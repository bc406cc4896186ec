/*
 * Holds one graduate's record: identifiers, birth and graduation years, names, degree lists,
 * faculties, contact details and boolean flags. As a data class, equality compares every field.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data

/**
 * The email, first name, last name and barcodeId are non-null, while expectation, linkedin,
 * maidenName, mobile and studyField may be null.
 */
data class AbsolventResponse (
    val barcodeId: String,
    val id: Int,
    val birthYear: Int,
    val degreesBeforeName: List<AbsolventDetailDegreeResponse>,
    val degreesAfterName: List<AbsolventDetailDegreeResponse>,
    val digitalCard: Boolean,
    val email: String,
    val expectation: String?,
    val faculties: List<AbsolventsFacultyResponse>,
    val firstName: String,
    val graduationYear: Int,
    val lastName: String,
    val linkedin: String?,
    val maidenName: String?,
    val mentor: Boolean,
    val mobile: String?,
    val newsletter: Boolean,
    val studyField: String?,
    val volunteer: Boolean
)
