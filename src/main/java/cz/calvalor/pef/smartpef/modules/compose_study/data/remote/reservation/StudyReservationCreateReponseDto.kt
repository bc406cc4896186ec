/*
 * Wraps the created reservation's Content under a single content field.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation

data class StudyReservationCreateReponseDto(
    val content: Content
)
