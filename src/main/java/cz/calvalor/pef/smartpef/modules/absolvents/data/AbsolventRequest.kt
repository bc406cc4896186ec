/*
 * Carries one absolvent's sign-up data: name, contact details, graduation and study information,
 * and yes/no choices. Nullable fields may be left empty.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.data

data class AbsolventRequest(
    val birthYear: Int,
    val degreesBeforeName: List<Int>,
    val degreesAfterName: List<Int>,
    val digitalCard: Boolean,
    val email: String,
    val expectation: String?,
    val faculties: List<String>,
    val firstName: String,
    val graduationYear: Int,
    val lastName: String,
    val linkedin: String?,
    val maidenName: String?,
    val mentor: Boolean,
    val mobile: String?,
    val newsletter: Boolean,
    val studyField: String?,
    val volunteer: Boolean,
    val mobileAppsSecretKey: String = "YOUR_MOBILE_APPS_SECRET_KEY",
) {
}
