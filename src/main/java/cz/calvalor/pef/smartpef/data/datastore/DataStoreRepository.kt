/*
 * Declares the app's persistent settings store: suspend setters and getters for news, timetable,
 * theme, user id, snackbar, module intro, food, attendance, version and dashboard settings, plus
 * the typed DataStore Preferences keys. Single reads are suspend functions. Theme mode, study
 * promo, food settings and the attendance snackbar are exposed as Flows so callers can observe
 * them. Food settings, the attendance token and dashboard configs are objects that sit under
 * string keys, so implementations must encode them as text.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection

import kotlinx.coroutines.flow.Flow

interface DataStoreRepository {
    suspend fun setNewsPreferencesSet(value: Boolean)
    /**
     * The caller passes the key name, unlike in the setter, and the nullable Boolean lets an
     * implementation report that nothing is stored.
     */
    suspend fun isNewsPreferencesSet(key: String): Boolean?
    suspend fun setWarningsPreferences(value: Boolean)
    suspend fun isWarningsPreferencesSet(key: String): Boolean?
    suspend fun setNewsIntroViewed(value: Boolean)
    suspend fun isNewsIntroViewed(key: String): Boolean?
    suspend fun setNewsFacultyIds(value: String)

    suspend fun getNewsFacultyIds(key: String): String?

    suspend fun setTimetableChosenFaculty(value: String)

    suspend fun setTimetableChosenAudience(value: String)

    suspend fun getTimetableChosenFaculty(key: String): String?

    suspend fun getTimetableChosenAudience(key: String): String?

    suspend fun getUserUid(key: String): String?

    suspend fun setUserUid(value: String)

    suspend fun setTheme(themeMode: String)

    /**
     * Single suspend read, while getThemeMode gives a Flow for observing the theme.
     */
    suspend fun getTheme(): String?

    fun getThemeMode(): Flow<String>

    suspend fun setStudyShowPromo(value: Boolean)

    fun getStudyShowPromo(): Flow<Boolean>
    suspend fun setShowSnackbarQuestionDetail(value: Boolean)
    /**
     * Returns a non-null Boolean, so an implementation must pick a value when none is stored.
     */
    suspend fun getShowSnackbarQuestionDetail(): Boolean

    //vacation snackbar
    suspend fun setShowSnackbarVacationList(text: String)
    /**
     * Stored as a String, unlike the Boolean used for the question-detail snackbar.
     */
    suspend fun getShowSnackbarVacationList(): String?

    suspend fun isModuleIntroViewed(moduleId: String): Boolean

    /**
     * Keyed by a module id string, so each module records its own intro state.
     */
    suspend fun setModuleIntroViewed(moduleId: String, value: Boolean)

    suspend fun setFoodSettings(value: FoodSettingsDatastoreObject)

    /**
     * The emitted value is nullable, so collectors must handle settings that are absent.
     */
    suspend fun getFoodSettings(): Flow<FoodSettingsDatastoreObject?>

    // attendance username and auth token
    suspend fun setAttendanceAuthToken(value: AttendanceTokenResponse)
    /**
     * Nullable, so callers must handle the case where no token is available.
     */
    suspend fun getAttendanceAuthToken(): AttendanceTokenResponse?
    suspend fun clearAttendanceAuthToken()

    suspend fun setAttendanceUsername(value: String)
    suspend fun getAttendanceUsername(): String?

    suspend fun setAttendanceSnackbar(value: String)
    fun getAttendanceSnackbar(): Flow<String?>

    suspend fun setAttendanceSelectedDate(value: String)
    suspend fun getAttendanceSelectedDate(): String?

    suspend fun setAttendanceSelectedContractId(value: String)
    suspend fun getAttendanceSelectedContractId(): String?

    suspend fun setLastSeenVersionCode(versionCode: Int)
    /**
     * Non-null Int, so even a first launch yields a number that can be compared with the current
     * version code.
     */
    suspend fun getLastSeenVersionCode(): Int

    /**
     * Read and written per section, and a null result lets an implementation signal that a section
     * has no saved layout.
     */
    suspend fun getDashboardModules(section: DashboardSection): DashboardModulesConfig?
    suspend fun setDashboardModules(section: DashboardSection, config: DashboardModulesConfig)

    /**
     * Each key's name string identifies its stored entry. Changing a string leaves values saved
     * under the old name unreachable, but renaming the Kotlin constant does not.
     */
    object PreferencesKeys {
        val NEWS_PREFERENCES_SET = booleanPreferencesKey("news_preferences_set")
        val WARNINGS_PREFERENCES_SET = booleanPreferencesKey("warnings_preferences_set")
        val NEWS_FACULTY_IDS = stringPreferencesKey("news_faculty_ids")
        val NEWS_INTRO_VIEWED = booleanPreferencesKey("news_intro_viewed")
        // The constant is named THEME_COLOR, but the value is stored under the name theme_mode.
        val THEME_COLOR = stringPreferencesKey("theme_mode")
        val TIMETABLE_FACULTY = stringPreferencesKey("timetable_chosen_faculty")
        val TIMETABLE_AUDIENCE = stringPreferencesKey("timetable_chosen_audience")
        val USER_UID = stringPreferencesKey("user_uid")
        val SHOW_SNACKBAR_QUESTION_DETAIL = booleanPreferencesKey("show_snackbar_question_detail")
        val STUDY_SHOW_PROMO = booleanPreferencesKey("study_show_promo")
        // String key that holds an encoded FoodSettingsDatastoreObject.
        val FOOD_SETTINGS = stringPreferencesKey("food_settings")
        // vacation snackbar
        val SHOW_SNACKBAR_VACATION_LIST = stringPreferencesKey("show_snackbar_vacation_list")

        // The token response object is kept as text under this string key.
        val ATTENDANCE_AUTH_TOKEN = stringPreferencesKey("attendance_auth_token")
        val ATTENDANCE_USERNAME = stringPreferencesKey("attendance_username")
        val ATTENDANCE_SNACKBAR = stringPreferencesKey("attendance_snackbar")
        val ATTENDANCE_SELECTED_DATE = stringPreferencesKey("attendance_selected_date")
        val ATTENDANCE_SELECTED_CONTRACT_ID = stringPreferencesKey("attendance_selected_contract_id")
        // The only Int key, used for the last seen version code.
        val LAST_SEEN_VERSION_CODE = intPreferencesKey("last_seen_version_code")

        // There is one string key each for the home, study and campus dashboards, and each holds
        // an encoded DashboardModulesConfig.
        val DASHBOARD_HOME_MODULES = stringPreferencesKey("dashboard_home_modules")
        val DASHBOARD_STUDY_MODULES = stringPreferencesKey("dashboard_study_modules")
        val DASHBOARD_CAMPUS_MODULES = stringPreferencesKey("dashboard_campus_modules")
    }
}
