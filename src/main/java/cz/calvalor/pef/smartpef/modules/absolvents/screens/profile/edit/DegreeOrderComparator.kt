/*
 * Sorts degree responses in ascending order of their order field.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse

internal object DegreeOrderComparator : Comparator<AbsolventDetailDegreeResponse> {
    override fun compare(
        first: AbsolventDetailDegreeResponse,
        second: AbsolventDetailDegreeResponse
    ): Int {
        // Equal orders compare as zero, so a stable sort such as sortedWith keeps their input
        // sequence.
        return first.order.compareTo(second.order)
    }
}
