/*
 * Nullable fields shared by reservation models: selected problem item ids, study field id and
 * wanted day.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservation.model

abstract class ReservationAbstract {
    abstract var studyProblemsItemsIds: MutableList<Int>?
    abstract var studyFieldId: Int?
    abstract var wantedDay: String?
}
