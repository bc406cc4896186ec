/*
 * Defines the attendance module's navigation routes as a closed set of singleton destinations,
 * each holding a route string that the router passes to the NavController. Destinations that carry
 * data use {key} placeholders named by the top-level constants. Each of those exposes a builder
 * that turns the mapped objects into JSON with Gson and swaps that JSON into the template by plain
 * text replacement, producing a concrete path. The builders only replace text, so a placeholder
 * literal that does not match its constant exactly stays in the path unchanged.
 */
package cz.calvalor.pef.smartpef.modules.attendance.navigation

import com.google.gson.Gson

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem

import java.net.URLEncoder
import java.util.Base64

/**
 * Placeholder names used inside the route templates below; each appears as {name} in a route and
 * is replaced as text by a builder, so a constant's value drives both the template and its
 * substitution.
 */
const val DETAIL_ARGUMENT_KEY = "vacation"
const val SELECTED_DATE_ARGUMENT_KEY = "selected_date"
const val EMPLOYMENT_CONTRACT_ARGUMENT_KEY = "employment_contract"
const val LIST_OF_MONTH_DAYS = "list_of_month_days"
const val TEMPLATE_ID_ARGUMENT_KEY = "template_id"
const val EMPLOYEE_ID_ARGUMENT_KEY = "employee_id"
/**
 * Each destination is a singleton whose route is either a fixed path or a template; being sealed,
 * the set of destinations is fixed, so a when over them can be exhaustive.
 */
sealed class AttendanceDestinations(val route: String) {
    /**
     * Each destination object gets its own Gson instance with default settings, used by that
     * object's builder to turn mapped objects into JSON text.
     */
    val gson = Gson()
    data object LoginScreenDestination : AttendanceDestinations("login_screen")
    data object AttendancePickModuleScreenDestination :
        AttendanceDestinations("attendance_pick_module_screen")
    data object AttendanceVacationScreenDestination :
        AttendanceDestinations("attendance_vacation_screen")
    data object AttendanceNewVacationScreenDestination :
        AttendanceDestinations("attendance_new_vacation_screen")
    data object AttendanceVacationDetailScreenDestination :
        AttendanceDestinations("attendance_vacation_detail_screen/{$DETAIL_ARGUMENT_KEY}") {
        fun passVacation(
            vacation: MappedVacationItem
        ) : String {
            // The whole vacation item is embedded as raw JSON text rather than an id, so the route
            // length grows with the item's fields.
            val vacationJson = gson.toJson(vacation)
            return route.replace("{$DETAIL_ARGUMENT_KEY}", vacationJson)
        }
    }
    data object AttendanceContractsDetailScreenDestination :
        AttendanceDestinations("attendance_contract_detail_screen")
    data object AttendanceDashboardScreenDestination :
        AttendanceDestinations("attendance_dashboard_screen")
    data object AttendanceNewAttendanceScreenDestination :
        AttendanceDestinations("attendance_new_attendance_screen/{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}/{$SELECTED_DATE_ARGUMENT_KEY}") {
        fun passParams(
            employmentContract: MappedEmploymentContract,
            selectedDate: String
        ) : String {
            val mappedEmploymentContractJson = gson.toJson(employmentContract)
            // The contract placeholder is replaced first and the date second; replace acts on
            // every occurrence, so any literal {selected_date} inside the contract JSON would also
            // be rewritten.
            return route.replace("{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}", mappedEmploymentContractJson)
                .replace("{$SELECTED_DATE_ARGUMENT_KEY}", selectedDate)
        }
    }
    data object AttendanceListOfTemplatesScreenDestination :
        AttendanceDestinations("attendance_list_of_templates_screen/{$EMPLOYEE_ID_ARGUMENT_KEY}") {
        /**
         * Fills the placeholder named by EMPLOYEE_ID_ARGUMENT_KEY with the full contract JSON, so
         * that argument holds JSON rather than a bare number.
         */
        fun passContract(contract: MappedEmploymentContract): String {
            val contractJson = gson.toJson(contract)
            return route.replace("{$EMPLOYEE_ID_ARGUMENT_KEY}", contractJson)
        }
    }
    data object AttendanceTemplateDetailScreenDestination :
        AttendanceDestinations("attendance_template_detail_screen/{$TEMPLATE_ID_ARGUMENT_KEY}/{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}") {
        fun passTemplateId(
            templateId: Long?,
            contract: MappedEmploymentContract
        ) : String {
            val mappedEmploymentContractJson = gson.toJson(contract)
            // Calling toString() on a null Long gives the text "null", so passTemplateId(null, c)
            // yields attendance_template_detail_screen/null/ followed by the contract JSON.
            return route.replace("{$TEMPLATE_ID_ARGUMENT_KEY}", templateId.toString())
                .replace("{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}", mappedEmploymentContractJson)
        }
    }
    data object AttendanceListOfMonthDaysScreenDestination :
        AttendanceDestinations("attendance_list_of_month_days_screen/{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}") {
        fun passEmploymentContract(employmentContract: MappedEmploymentContract): String {
            val mappedEmploymentContractJson = gson.toJson(employmentContract)
            return route.replace(
                "{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}", mappedEmploymentContractJson
            )
        }
    }
    data object AttendanceDayDetailScreenDestination :
        AttendanceDestinations("attendance_day_detail_screen/{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}/{$SELECTED_DATE_ARGUMENT_KEY}/{$LIST_OF_MONTH_DAYS}") {
        fun passParams(
            employmentContract: MappedEmploymentContract,
            selectedDate: String,
            listOfDaysInMonth: MappedDaysOfMonth
        ) : String {
            // Three arguments go into three separate path segments; only the day list is encoded,
            // while the contract JSON and the date are inserted as given.
            val mappedEmploymentContractJson = gson.toJson(employmentContract)
            val listOfDaysInMonthJson = gson.toJson(listOfDaysInMonth)

            // Base64 and URL encoding keep the day list JSON safe inside a single route segment
            val encodedListOfDaysInMonthJson = Base64.getEncoder().encodeToString(listOfDaysInMonthJson.toByteArray(Charsets.UTF_8))
            // Base64 output can contain '+', '/' and '=', which URLEncoder turns into %2B, %2F and
            // %3D; a raw '/' would otherwise split the value across path segments.
            val urlEncodedListOfDaysInMonthJson = URLEncoder.encode(encodedListOfDaysInMonthJson, "UTF-8")

            return route.replace("{$EMPLOYMENT_CONTRACT_ARGUMENT_KEY}", mappedEmploymentContractJson)
                .replace("{$SELECTED_DATE_ARGUMENT_KEY}", selectedDate)
                .replace("{$LIST_OF_MONTH_DAYS}", urlEncodedListOfDaysInMonthJson)
        }
    }

}
