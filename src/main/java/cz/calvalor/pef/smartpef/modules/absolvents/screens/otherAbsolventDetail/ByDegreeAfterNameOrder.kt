/*
 * Compares two degree responses by their order value in ascending order, so sorting a list puts
 * lower order values first.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse

import java.util.Comparator

import kotlin.comparisons.compareValues

class ByDegreeAfterNameOrder : Comparator<AbsolventDetailDegreeResponse> {
    /**
     * compareValues sorts a null order before any non-null order.
     */
    override fun compare(a: AbsolventDetailDegreeResponse, b: AbsolventDetailDegreeResponse) = compareValues(a.order, b.order)
}
