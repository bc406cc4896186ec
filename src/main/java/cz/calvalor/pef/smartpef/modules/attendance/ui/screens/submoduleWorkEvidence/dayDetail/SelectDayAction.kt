package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem

// Selects the clicked day unless it is already the selected one.
internal class SelectDayAction(
    private val day: MappedDaysOfMonthItem,
    private val selectedDay: Int,
    private val viewModel: DayDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Compared as a day number; clicking the day already selected makes no setSelectedDay
        // call.
        if (day.dayOfMonth.toInt() != selectedDay) {
            viewModel.setSelectedDay(day)
        }
    }
}
