/*
 * Holds emergency reports split into a current list and a past list.
 */
package cz.calvalor.pef.smartpef.modules.emergency.data

data class EmergencyReportListOfResponses (
    val current: List<EmergencyReportResponse>,
    val past: List<EmergencyReportResponse>
)
