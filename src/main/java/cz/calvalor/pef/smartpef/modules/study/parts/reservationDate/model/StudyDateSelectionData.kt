/*
 * Bundles free slot responses, restriction pause items and study open hours into one value; any of
 * the three may be null, so readers must check each.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem

data class StudyDateSelectionData(
    val freeTimeSlots:List<FreeTimeSlotsResponse>?,
    val restrictionsPauses:List<RestrictionPauseItem>?,
    val studyOpenHours: StudyOpenHoursResponse?
)
