/*
 * Persists app settings and small session values in a Preferences DataStore reached through the
 * context's dataStore property, with one key per setting from DataStoreRepository.PreferencesKeys.
 * Writers go through edit, which applies each change as one transaction. One-shot readers take the
 * current snapshot with first(), while the Flow readers keep emitting as the stored preferences
 * change. Structured values (food settings, the attendance token and dashboard module configs) are
 * turned into JSON strings by Gson before storing and parsed back on read. Read failures are
 * swallowed: the stack trace is printed and a null or a fixed default is returned instead.
 */
package cz.calvalor.pef.smartpef.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.google.gson.Gson
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.dataStore
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.ATTENDANCE_AUTH_TOKEN
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.ATTENDANCE_SELECTED_CONTRACT_ID
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.ATTENDANCE_SELECTED_DATE
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.ATTENDANCE_SNACKBAR
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.ATTENDANCE_USERNAME
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.FOOD_SETTINGS
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.LAST_SEEN_VERSION_CODE
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.NEWS_FACULTY_IDS
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.NEWS_INTRO_VIEWED
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.NEWS_PREFERENCES_SET
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.SHOW_SNACKBAR_QUESTION_DETAIL
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.SHOW_SNACKBAR_VACATION_LIST
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.STUDY_SHOW_PROMO
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.THEME_COLOR
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.TIMETABLE_AUDIENCE
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.TIMETABLE_FACULTY
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.USER_UID
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository.PreferencesKeys.WARNINGS_PREFERENCES_SET
import cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth.AttendanceTokenResponse
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Holds no cached values, only the context and a Gson instance, so every read goes to the store
 * and sees what the last completed edit wrote.
 */
class DataStoreRepositoryImpl (private val context: Context) : DataStoreRepository {

    /**
     * One Gson instance reused for the JSON conversions in this class; the token read creates its
     * own instead.
     */
    internal val gson = Gson()

    override suspend fun setNewsPreferencesSet(value: Boolean) {
        // edit suspends until the new value is written, so a read started after this call returns
        // sees the updated flag.
        context.dataStore.edit { preferences ->
            preferences[NEWS_PREFERENCES_SET] = value
        }
    }

    override suspend fun isNewsPreferencesSet(key: String): Boolean? {
        // Returns null both when the flag was never written and when reading fails, so callers
        // cannot tell these two cases apart.
        return try {
            context.dataStore.data.first()[NEWS_PREFERENCES_SET]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setNewsIntroViewed(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[NEWS_INTRO_VIEWED] = value
        }
    }

    override suspend fun isNewsIntroViewed(key: String): Boolean? {
        // first() reads a single snapshot and stops collecting, so this does not follow later
        // changes the way the Flow getters do.
        return try {
            context.dataStore.data.first()[NEWS_INTRO_VIEWED]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setWarningsPreferences(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[WARNINGS_PREFERENCES_SET] = value
        }
    }

    override suspend fun isWarningsPreferencesSet(key: String): Boolean? {
        return try {
            context.dataStore.data.first()[WARNINGS_PREFERENCES_SET]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setNewsFacultyIds(value: String) {
        context.dataStore.edit { preferences ->
            preferences[NEWS_FACULTY_IDS] = value
        }
    }

    override suspend fun getNewsFacultyIds(key: String): String? {
        return try {
            context.dataStore.data.first()[NEWS_FACULTY_IDS]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The mode is stored as a free string with no check here; getThemeMode passes through whatever
     * text was saved.
     */
    override suspend fun setTheme(themeMode: String) {
        context.dataStore.edit { preferences ->
            preferences[THEME_COLOR] = themeMode
        }
    }

    override suspend fun getTheme(): String? {
        return try {
            context.dataStore.data.first()[THEME_COLOR]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Unlike getTheme, this stays subscribed and emits again on every store change. The catch sits
     * before map, so a read error becomes empty preferences and yields SYSTEM, the same as an
     * unset theme.
     */
    override fun getThemeMode(): Flow<String> {
        return context.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                preferences[THEME_COLOR] ?: "SYSTEM"
            }
    }

    override suspend fun setShowSnackbarQuestionDetail(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[SHOW_SNACKBAR_QUESTION_DETAIL] = value
        }
    }

    /**
     * Missing key and read failure both give false, so the snackbar stays off until true is
     * stored.
     */
    override suspend fun getShowSnackbarQuestionDetail(): Boolean {
        return try {
            context.dataStore.data.first()[SHOW_SNACKBAR_QUESTION_DETAIL] ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun setTimetableChosenFaculty(value: String) {
        context.dataStore.edit { preferences ->
            preferences[TIMETABLE_FACULTY] = value
        }
    }

    override suspend fun getTimetableChosenFaculty(key: String): String? {
        return try {
            context.dataStore.data.first()[TIMETABLE_FACULTY]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setTimetableChosenAudience(value: String) {
        context.dataStore.edit { preferences ->
            preferences[TIMETABLE_AUDIENCE] = value
        }
    }

    override suspend fun getTimetableChosenAudience(key: String): String? {
        return try {
            context.dataStore.data.first()[TIMETABLE_AUDIENCE]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setUserUid(value: String) {
        context.dataStore.edit { preferences ->
            preferences[USER_UID] = value
        }
    }

    override suspend fun getUserUid(key: String): String? {
        return try {
            context.dataStore.data.first()[USER_UID]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Defaults to true, so the promo shows until setStudyShowPromo(false) has been stored; read
     * errors also fall back to showing it.
     */
    override fun getStudyShowPromo(): Flow<Boolean> {
        return context.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[STUDY_SHOW_PROMO] ?: true }
    }

    override suspend fun setStudyShowPromo(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[STUDY_SHOW_PROMO] = value
        }
    }

    override suspend fun setFoodSettings(value: FoodSettingsDatastoreObject) {
        context.dataStore.edit { preferences ->
            val jsonValue = gson.toJson(value)

            preferences[FOOD_SETTINGS] = jsonValue
        }
    }

    /**
     * Emits null while nothing has been saved, and once saved, each store change re-parses the
     * JSON into a new object. The catch only covers failures upstream of map, turning them into
     * empty preferences and thus null.
     */
    override suspend fun getFoodSettings(): Flow<FoodSettingsDatastoreObject?> {
        return context.dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences ->
                val jsonValue = preferences[FOOD_SETTINGS]
                if (jsonValue != null) {
                    gson.fromJson(jsonValue, FoodSettingsDatastoreObject::class.java)
                } else {
                    null
                }
            }
    }

    override suspend fun setShowSnackbarVacationList(text: String) {
        context.dataStore.edit { preferences ->
            preferences[SHOW_SNACKBAR_VACATION_LIST] = text
        }
    }

    /**
     * An empty string is returned both when nothing is stored and when reading fails.
     */
    override suspend fun getShowSnackbarVacationList(): String {
        return try {
            context.dataStore.data.first()[SHOW_SNACKBAR_VACATION_LIST] ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override suspend fun setAttendanceAuthToken(value: AttendanceTokenResponse) {
        // The JSON is built before entering edit, so the transaction only writes the prepared
        // string.
        val json = gson.toJson(value)
        context.dataStore.edit { it[ATTENDANCE_AUTH_TOKEN] = json }
    }

    override suspend fun getAttendanceAuthToken(): AttendanceTokenResponse? {
        return try {
            val json = context.dataStore.data.first()[ATTENDANCE_AUTH_TOKEN]
            // Parsed with a fresh default Gson rather than the shared field. Because the
            // conversion is inside the try, malformed stored JSON also ends in null.
            if (json != null) Gson().fromJson(json, AttendanceTokenResponse::class.java)
            else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun clearAttendanceAuthToken() {
        // After removal, getAttendanceAuthToken returns null, the same as when no token was ever
        // stored.
        context.dataStore.edit { it.remove(ATTENDANCE_AUTH_TOKEN) }
    }

    override suspend fun setAttendanceUsername(value: String) {
        context.dataStore.edit { it[ATTENDANCE_USERNAME] = value }
    }

    override suspend fun getAttendanceUsername(): String? {
        return try {
            context.dataStore.data.first()[ATTENDANCE_USERNAME]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun setAttendanceSnackbar(value: String) {
        context.dataStore.edit { it[ATTENDANCE_SNACKBAR] = value }
    }

    /**
     * Here catch follows map, so it also covers failures inside the mapping. On any error it emits
     * one empty string, and the flow then completes instead of following further changes.
     */
    override fun getAttendanceSnackbar(): Flow<String> {
        return context.dataStore.data
            .map { it[ATTENDANCE_SNACKBAR] ?: "" }
            .catch { emit("") }
    }

    override suspend fun setAttendanceSelectedDate(value: String) {
        context.dataStore.edit { it[ATTENDANCE_SELECTED_DATE] = value }
    }

    /**
     * An empty string stands for no stored date, both when unset and on read failure.
     */
    override suspend fun getAttendanceSelectedDate(): String {
        return try {
            context.dataStore.data.first()[ATTENDANCE_SELECTED_DATE] ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override suspend fun setAttendanceSelectedContractId(value: String) {
        context.dataStore.edit { it[ATTENDANCE_SELECTED_CONTRACT_ID] = value }
    }

    override suspend fun getAttendanceSelectedContractId(): String? {
        return try {
            // Null when no contract was chosen yet or the read failed.
            context.dataStore.data.first()[ATTENDANCE_SELECTED_CONTRACT_ID]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    override suspend fun setModuleIntroViewed(moduleId: String, value: Boolean) {
        // The key is built from the module id on each call. For example, moduleId "food" gives
        // module_intro_viewed_food. isModuleIntroViewed builds the same string, so the two must
        // keep the same prefix to find each other's value.
        val key = booleanPreferencesKey("module_intro_viewed_$moduleId")
        context.dataStore.edit { preferences ->
            preferences[key] = value
        }
    }
    /**
     * False for any id whose key was never written, so each new module id starts as not viewed
     * without any registration step.
     */
    override suspend fun isModuleIntroViewed(moduleId: String): Boolean {
        return try {
            val key = booleanPreferencesKey("module_intro_viewed_$moduleId")
            // A fresh key object with the same name matches the stored entry, because preference
            // keys are compared by name and type.
            context.dataStore.data.first()[key] ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun setLastSeenVersionCode(versionCode: Int) {
        // Stored as an Int key, so reading it back with a key of another type under the same name
        // would not match.
        context.dataStore.edit { it[LAST_SEEN_VERSION_CODE] = versionCode }
    }

    override suspend fun getLastSeenVersionCode(): Int {
        return try {
            // Returns 0 when no code was stored yet; read failures return 0 as well.
            context.dataStore.data.first()[LAST_SEEN_VERSION_CODE] ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    override suspend fun setDashboardModules(section: DashboardSection, config: DashboardModulesConfig) {
        // Each dashboard section maps to its own key, so saving one section's config leaves the
        // other sections untouched.
        val key = getDashboardKey(section)
        context.dataStore.edit { preferences ->
            preferences[key] = gson.toJson(config)
        }
    }

    /**
     * Both a missing key and a JSON parse error return null, because fromJson runs inside the try
     * together with the read.
     */
    override suspend fun getDashboardModules(section: DashboardSection): DashboardModulesConfig? {
        return try {
            val key = getDashboardKey(section)
            val jsonValue = context.dataStore.data.first()[key]

            if (jsonValue != null) {
                // Gson rebuilds the config from the JSON text written by setDashboardModules;
                // fields absent from older saved JSON are left at whatever Gson assigns when no
                // value is present.
                gson.fromJson(jsonValue, DashboardModulesConfig::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()

            null
        }
    }

    private fun getDashboardKey(section: DashboardSection): Preferences.Key<String> {
        // when is an expression over the enum with no else branch, so adding a DashboardSection
        // value fails to compile until a key is mapped here.
        return when (section) {
            DashboardSection.HOME -> DataStoreRepository.PreferencesKeys.DASHBOARD_HOME_MODULES
            DashboardSection.STUDY -> DataStoreRepository.PreferencesKeys.DASHBOARD_STUDY_MODULES
            DashboardSection.CAMPUS -> DataStoreRepository.PreferencesKeys.DASHBOARD_CAMPUS_MODULES
        }
    }
}
