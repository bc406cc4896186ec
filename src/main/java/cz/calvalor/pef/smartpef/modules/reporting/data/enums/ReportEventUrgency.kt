/*
 * Names the two report urgency levels by the strings they carry.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data.enums

sealed class ReportEventUrgency(val urgency: String) {
    data object NormalUrgency : ReportEventUrgency("normal")
    data object HighUrgency : ReportEventUrgency("high")
}
