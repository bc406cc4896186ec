/*
 * Builds the attendance NavHost, starting at the module picker, and maps each attendance route to
 * its screen composable. Every screen gets the same navigation router. Routes that carry data read
 * their string arguments from the back stack entry and turn them back into objects with one
 * remembered Gson instance. The day detail also looks up the dashboard and month list entries on
 * the back stack, so both of those destinations must already sit beneath it when it opens.
 */
package cz.calvalor.pef.smartpef.modules.attendance.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.gson.Gson
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.compose.login.navigation.LoginNextDestination
import cz.calvalor.pef.smartpef.compose.navigation.Graphs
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
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.contractDetail.ContractDetail
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule.AttendancePickModuleScreen
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.NewVacation
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationDetail.VacationDetail
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.VacationListScreen
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboard
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.DayDetail
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDays
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates.ListOfTemplates
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.NewAttendance
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail.DayTemplateDetail
import java.util.Base64

/**
 * Attendance module graph. Object arguments arrive as the Gson JSON the destinations put into the
 * route; the day list is Base64 text, already URL-decoded by navigation.
 */
@Composable
fun AttendanceNavGraph(
    navController: NavHostController,
    navigation: IAttendanceNavigationRouter = AttendanceNavigationRouterImpl(navController),
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController)
) {
    // Remembered, so one Gson instance serves every recomposition of the graph instead of being
    // rebuilt each time.
    val gson = remember { Gson() }

    // The graph is registered under Graphs.ATTENDANCE, and entering it shows the module picker
    // first.
    NavHost(
        navController = navController,
        route = Graphs.ATTENDANCE,
        startDestination = AttendancePickModuleScreenDestination.route
    ) {
        composable(route = AttendancePickModuleScreenDestination.route) {
            AttendancePickModuleScreen(navigation)
        }

        // A successful login pops back to the module picker, which checks the login again.
        composable(route = LoginScreenDestination.route) {
            LoginScreen(
                authNavigation,
                nextDestination = LoginNextDestination.ATTENDANCE
            )
        }

        // These routes carry no arguments, so each screen receives only the router.
        composable(route = AttendanceContractsDetailScreenDestination.route) {
            ContractDetail(navigation)
        }

        composable(route = AttendanceVacationScreenDestination.route) {
            VacationListScreen(navigation)
        }

        composable(route = AttendanceNewVacationScreenDestination.route) {
            NewVacation(navigation)
        }

        // Gson maps the JSON keys onto MappedVacationItem fields by name, so the screen that
        // navigates here must serialize the same class.
        composable(
            route = AttendanceVacationDetailScreenDestination.route,
            arguments = listOf(navArgument(DETAIL_ARGUMENT_KEY) { type = NavType.StringType })
        ) {
            val vacation = gson.fromJson(
                it.arguments?.getString(DETAIL_ARGUMENT_KEY),
                MappedVacationItem::class.java
            )
            VacationDetail(navigation, vacation = vacation)
        }

        composable(route = AttendanceDashboardScreenDestination.route) {
            AttendanceDashboard(navigation)
        }

        composable(
            route = AttendanceListOfMonthDaysScreenDestination.route,
            arguments = listOf(navArgument(EMPLOYMENT_CONTRACT_ARGUMENT_KEY) { type = NavType.StringType })
        ) {
            // readContract reverses the contract JSON that the caller placed in the route.
            ListOfMonthDays(
                navigation,
                selectedEmploymentContract = gson.readContract(it.arguments?.getString(EMPLOYMENT_CONTRACT_ARGUMENT_KEY))
            )
        }

        // The day detail shares the view models of the dashboard and the month list below it on
        // the back stack, so it can reload them after a change.
        composable(
            route = AttendanceDayDetailScreenDestination.route,
            arguments = listOf(
                navArgument(EMPLOYMENT_CONTRACT_ARGUMENT_KEY) { type = NavType.StringType },
                navArgument(SELECTED_DATE_ARGUMENT_KEY) { type = NavType.StringType },
                navArgument(LIST_OF_MONTH_DAYS) { type = NavType.StringType }
            )
        ) { entry ->
            val dashboardEntry = remember(entry) {
                // getBackStackEntry throws IllegalArgumentException when no entry with that route
                // is on the stack, so the day detail can only be opened on top of the dashboard;
                // keying remember on entry runs the lookup once per day-detail entry.
                navController.getBackStackEntry(AttendanceDashboardScreenDestination.route)
            }
            val monthsEntry = remember(entry) {
                // The same rule holds for the month list, so the navigation path must pass through
                // both the dashboard and the month list before reaching the day detail.
                navController.getBackStackEntry(AttendanceListOfMonthDaysScreenDestination.route)
            }
            // The day list travels as Base64 and decodes to the UTF-8 JSON of MappedDaysOfMonth;
            // Base64.getDecoder() is the basic decoder, so the sender must use the basic alphabet,
            // because '-' or '_' would make decode throw IllegalArgumentException.
            val daysJson = String(
                Base64.getDecoder().decode(entry.arguments?.getString(LIST_OF_MONTH_DAYS)),
                Charsets.UTF_8
            )
            // A missing date argument reaches DayDetail as an empty string, not as null; the two
            // hiltViewModel calls return the view models scoped to those back stack entries.
            DayDetail(
                navigation,
                date = entry.arguments?.getString(SELECTED_DATE_ARGUMENT_KEY) ?: "",
                selectedContract = gson.readContract(entry.arguments?.getString(EMPLOYMENT_CONTRACT_ARGUMENT_KEY)),
                listOfDaysInMonth = gson.fromJson(daysJson, MappedDaysOfMonth::class.java),
                sharedViewModelDashboard = hiltViewModel(dashboardEntry),
                sharedViewModelMonths = hiltViewModel(monthsEntry)
            )
        }

        composable(
            route = AttendanceNewAttendanceScreenDestination.route,
            arguments = listOf(
                navArgument(EMPLOYMENT_CONTRACT_ARGUMENT_KEY) { type = NavType.StringType },
                navArgument(SELECTED_DATE_ARGUMENT_KEY) { type = NavType.StringType }
            )
        ) {
            // selectedDate falls back to an empty string when the argument is missing; the
            // dashboard passes "-1L" here when it opens working hours for today.
            NewAttendance(
                navigation,
                selectedContract = gson.readContract(it.arguments?.getString(EMPLOYMENT_CONTRACT_ARGUMENT_KEY)),
                selectedDate = it.arguments?.getString(SELECTED_DATE_ARGUMENT_KEY) ?: ""
            )
        }

        composable(
            route = AttendanceListOfTemplatesScreenDestination.route,
            arguments = listOf(navArgument(EMPLOYEE_ID_ARGUMENT_KEY) { type = NavType.StringType })
        ) {
            // The contract JSON is read from EMPLOYEE_ID_ARGUMENT_KEY on this route, so the sender
            // must store it under that key rather than EMPLOYMENT_CONTRACT_ARGUMENT_KEY.
            ListOfTemplates(
                navigation,
                contract = gson.readContract(it.arguments?.getString(EMPLOYEE_ID_ARGUMENT_KEY))
            )
        }

        // A template id of "null" or -1 opens a new template.
        composable(
            route = AttendanceTemplateDetailScreenDestination.route,
            arguments = listOf(
                navArgument(TEMPLATE_ID_ARGUMENT_KEY) { type = NavType.StringType },
                navArgument(EMPLOYMENT_CONTRACT_ARGUMENT_KEY) { type = NavType.StringType }
            )
        ) {
            // toLongOrNull maps "null" to null and "-1" to -1L, so the two new-template markers
            // arrive as different values, while "17" arrives as 17L.
            DayTemplateDetail(
                navigation,
                templateId = it.arguments?.getString(TEMPLATE_ID_ARGUMENT_KEY)?.toLongOrNull(),
                employmentContract = gson.readContract(it.arguments?.getString(EMPLOYMENT_CONTRACT_ARGUMENT_KEY))
            )
        }
    }
}

/**
 * Every contract argument in the graph is parsed here, so all routes must carry the contract in
 * the same Gson JSON shape of MappedEmploymentContract.
 */
private fun Gson.readContract(json: String?): MappedEmploymentContract =
    fromJson(json, MappedEmploymentContract::class.java)
