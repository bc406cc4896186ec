/*
 * Adapts the map callback into a no-argument click handler that passes the report's coordinates as
 * a LatLng.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import com.google.android.gms.maps.model.LatLng

import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse

internal class EmergencyMessageCardMapClick(
    private val onMapClick: (LatLng) -> Unit,
    private val emergencyReport: EmergencyReportResponse
) : () -> Unit {
    override fun invoke() {
        // Both coordinates must be non-null, because !! throws otherwise.
        onMapClick(LatLng(emergencyReport.latitude!!, emergencyReport.longitude!!))
    }
}
