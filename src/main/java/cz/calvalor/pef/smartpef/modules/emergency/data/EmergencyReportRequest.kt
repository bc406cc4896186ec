/*
 * Carries a report's text plus optional coordinates that default to null.
 */
package cz.calvalor.pef.smartpef.modules.emergency.data

data class EmergencyReportRequest(
    val text: String,
    val latitude: Double? = null,
    val longitude: Double? = null
)
