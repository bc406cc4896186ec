/*
 * Carries a reservation change: inherited fields default to null, while note, timeFrom and timeTo
 * must always be given.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.model

import androidx.annotation.Keep

@Keep
class ReservationRequestUpdate(
    override var studyProblemsItemsIds: MutableList<Int>? = null,
    override var studyFieldId: Int? = null,
    override var wantedDay: String? = null,
    val note: String,
    val timeFrom: String,
    val timeTo: String
) : ReservationAbstract()
