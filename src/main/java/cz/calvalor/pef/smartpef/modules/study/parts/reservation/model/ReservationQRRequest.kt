/*
 * Body for the QR assignment endpoint, pairing a queue item UUID with a user UUID.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.model

class ReservationQRRequest(
    var queueItemUUID: String,
    var userUUID: String,
)
