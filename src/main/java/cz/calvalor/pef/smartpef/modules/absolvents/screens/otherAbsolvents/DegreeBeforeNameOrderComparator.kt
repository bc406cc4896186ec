/*
 * Compares degree entries only by their order field, so sorting with it puts them in ascending
 * order.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse

class DegreeBeforeNameOrderComparator<T> : Comparator<AbsolventDetailDegreeResponse> {
    override fun compare(o1: AbsolventDetailDegreeResponse, o2: AbsolventDetailDegreeResponse): Int {
        // Equal orders give zero, so a stable sort keeps such entries in their incoming sequence.
        return compareValues(o1.order, o2.order)
    }
}
