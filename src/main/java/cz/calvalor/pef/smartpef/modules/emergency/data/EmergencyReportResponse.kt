/*
 * One returned report: id, text, login, optional full name, coordinates and a created value.
 */
package cz.calvalor.pef.smartpef.modules.emergency.data

data class EmergencyReportResponse (
    val id: Long,
    val text: String,
    val fullName: String?,
    val xlogin: String,
    val longitude: Double?,
    val latitude: Double?,
    val created: Long
)
