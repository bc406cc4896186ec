/*
 * Compares degree entries only by their order field, so sorting with it puts them in ascending
 * order.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse

class DegreeAfterNameOrderComparator<T> : Comparator<AbsolventDetailDegreeResponse> {
    override fun compare(o1: AbsolventDetailDegreeResponse, o2: AbsolventDetailDegreeResponse): Int {
        // Example: orders 2 and 1 give a positive result, so the entry with order 1 sorts first.
        return compareValues(o1.order, o2.order)
    }
}
