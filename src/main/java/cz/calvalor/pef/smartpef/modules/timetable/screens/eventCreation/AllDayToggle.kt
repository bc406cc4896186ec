package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

/**
 * The view model toggles rather than sets, so call this once per user change.
 */
class AllDayToggle(
    private val viewModel: TimetableEventCreationViewModel
): (Boolean) -> Unit {

    // The new checked state is ignored; the view model flips its own flag.
    override fun invoke(checked: Boolean) {
        viewModel.toggleAllDayEvent()
    }
}
