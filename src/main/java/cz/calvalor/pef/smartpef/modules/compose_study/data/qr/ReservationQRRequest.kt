/*
 * Carries just one queue item UUID, the identifier that the reservation payloads also include.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.qr

data class ReservationQRRequest(
    val queueItemUUID: String
)
