/*
 * Bundles a nullable MappedDaysOfMonth with a set of submitted month strings into one result
 * value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth

/**
 * daysOfMonthDto may be null, and submittedMonths keeps each month string only once.
 */
data class DaysOfMonthResult(
    val daysOfMonthDto: MappedDaysOfMonth?,
    val submittedMonths: Set<String>
)
