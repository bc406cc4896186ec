/*
 * Suspend storage contract for ReservationRequest drafts: insert, update, delete without
 * arguments, and read back as a list.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.database

import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationRequest

interface ReservationDao
{
    suspend fun insert(reservationRequest: ReservationRequest)

    suspend fun update(reservationRequest: ReservationRequest)

    suspend fun delete()

    suspend fun getReservation(): List<ReservationRequest>
}
