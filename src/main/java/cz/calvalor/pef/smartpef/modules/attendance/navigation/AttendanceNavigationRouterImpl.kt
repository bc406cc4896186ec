/*
 * Implements the attendance router by turning each navigation request into a route string from
 * AttendanceDestinations and handing it to the NavController inherited from NavigationRouterImpl.
 * Screens without arguments navigate to their fixed route directly. Screens that take data first
 * call their destination's builder, so the template is filled before navigate runs. Every call is
 * a single navigate with default options, so this class does no back-stack popping or single-top
 * handling and keeps no state beyond the controller.
 */
package cz.calvalor.pef.smartpef.modules.attendance.navigation

import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceContractsDetailScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceDashboardScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceDayDetailScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceListOfMonthDaysScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceListOfTemplatesScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceNewAttendanceScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceNewVacationScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendancePickModuleScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceTemplateDetailScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceVacationDetailScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.AttendanceVacationScreenDestination
import cz.calvalor.pef.smartpef.modules.attendance.navigation.AttendanceDestinations.LoginScreenDestination

/**
 * The constructor parameter is not a property here; it is passed straight to NavigationRouterImpl,
 * and the navController used in every method is the base class's member.
 */
class AttendanceNavigationRouterImpl(navController: NavController) :
    NavigationRouterImpl(navController), IAttendanceNavigationRouter{

    /**
     * Login, module-picker, vacation list, new-vacation, contracts and dashboard routes are plain
     * paths, so these calls need no arguments and use route directly.
     */
    override fun navigateToLoginScreen() {
        navController.navigate(LoginScreenDestination.route)
    }

    override fun navigateToModulesScreen() {
        navController.navigate(AttendancePickModuleScreenDestination.route)
    }

    override fun navigateToVacationScreen() {
        navController.navigate(AttendanceVacationScreenDestination.route)
    }

    override fun navigateToNewVacationScreen() {
        navController.navigate(AttendanceNewVacationScreenDestination.route)
    }

    /**
     * Uses passVacation because the detail route contains a {vacation} placeholder that must be
     * filled before navigating.
     */
    override fun navigateToVacationDetail(vacation: MappedVacationItem) {
        navController.navigate(AttendanceVacationDetailScreenDestination.passVacation(vacation))
    }

    override fun navigateToContractsDetailScreen() {
        navController.navigate(AttendanceContractsDetailScreenDestination.route)
    }

    override fun navigateToDashboardScreen() {
        navController.navigate(AttendanceDashboardScreenDestination.route)
    }

    /**
     * The contract is serialized into the route and the date string is inserted as given; the date
     * is neither checked nor reformatted here.
     */
    override fun navigateToNewAttendanceScreen(
        employmentContract: MappedEmploymentContract,
        selectedDate: String
    ) {
        navController.navigate(AttendanceNewAttendanceScreenDestination.passParams(employmentContract, selectedDate))
    }

    /**
     * The selected contract travels inside the route as JSON, so the month-days screen receives a
     * full copy rather than an identifier.
     */
    override fun navigateToListOfMonthDaysScreen(selectedEmploymentContract: MappedEmploymentContract) {
        navController.navigate(AttendanceListOfMonthDaysScreenDestination.passEmploymentContract(selectedEmploymentContract))
    }
    /**
     * The contract fills the slot keyed by EMPLOYEE_ID_ARGUMENT_KEY, exactly as passContract
     * builds it.
     */
    override fun navigateToListOfTemplatesScreen(contract: MappedEmploymentContract) {
        navController.navigate(AttendanceListOfTemplatesScreenDestination.passContract(contract))
    }

    override fun navigateToDayDetailScreen(
        employmentContract: MappedEmploymentContract,
        selectedDate: String,
        listOfDaysInMonth: MappedDaysOfMonth
    ) {
        // This is the only navigation whose day list gets Base64 and URL encoding from the
        // destination, keeping the large JSON inside one path segment.
        navController.navigate(
            AttendanceDayDetailScreenDestination.passParams(
                employmentContract = employmentContract,
                selectedDate = selectedDate,
                listOfDaysInMonth = listOfDaysInMonth
            )
        )
    }

    override fun navigateToTemplateDetailScreen(
        templateId: Long?,
        contract: MappedEmploymentContract
    ) {
        // A null templateId is passed through unchanged and ends up as the path segment "null".
        navController.navigate(
            AttendanceTemplateDetailScreenDestination.passTemplateId(
                templateId = templateId,
                contract = contract
            )
        )
    }


}
