/*
 * Declares the attendance navigation contract on top of INavigationRouter, so screens can request
 * moves between attendance screens without holding a NavController. Methods that take mapped
 * objects or a date hand them to the implementation, which packs them into route arguments.
 */
package cz.calvalor.pef.smartpef.modules.attendance.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem

interface IAttendanceNavigationRouter : INavigationRouter{
    fun navigateToLoginScreen()
    fun navigateToModulesScreen()

    fun navigateToVacationScreen()

    fun navigateToNewVacationScreen()
    fun navigateToVacationDetail(vacation: MappedVacationItem)
    fun navigateToContractsDetailScreen()
    fun navigateToDashboardScreen()
    fun navigateToNewAttendanceScreen(
        employmentContract: MappedEmploymentContract,
        selectedDate: String
    )
    fun navigateToListOfTemplatesScreen(contract: MappedEmploymentContract)
    /**
     * The templateId parameter is nullable here and stays nullable through to the route builder,
     * which writes null into the path as text.
     */
    fun navigateToTemplateDetailScreen(
        templateId: Long?,
        contract: MappedEmploymentContract
    )

    fun navigateToListOfMonthDaysScreen(selectedEmploymentContract: MappedEmploymentContract)
    /**
     * Takes the whole month's day list alongside the contract and date, so the day detail screen
     * receives all three through the route.
     */
    fun navigateToDayDetailScreen(
        employmentContract: MappedEmploymentContract,
        selectedDate: String,
        listOfDaysInMonth: MappedDaysOfMonth
    )
}
