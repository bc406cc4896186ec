/*
 * Holds the key strings for the app's single shared-preferences file, plus that file's name, so
 * that readers and writers such as SharedPreferencesManager address the same entries. Keys
 * declared without public are package-private and can be referenced only from inside this package.
 */
package cz.calvalor.pef.smartpef.data.sharedpreferences;

public class SharedPreferencesConstants {
    public static final String SP_NAME = "name";
    public static final String SP_X_NAME = "x_name";
    public static final String SP_EMPLOYEE = "employee";
    /**
     * SP_STUDENT is used as a stored value rather than a key: SharedPreferencesManager returns it
     * as the food price type when none has been saved.
     */
    public static final String SP_STUDENT = "student";
    public static final String SP_OTHER = "other";
    public static final String SP_USER_TYPE = "user_type";
    public static final String SP_FOOD_PRICE="food_price";

    public static final String STUDY_TOKEN_REFRESH_DATE = "token_refresh_date";

    public static final String ABSOLVENT_X_NAME = "absolvents_x_name";

    /**
     * Being package-private, this constant is visible only inside this package, where
     * SharedPreferencesManager's setUid and getUid use it.
     */
    static final String SP_UID = "uid";

    static final String SP_INITIAL_START = "initial_start";
    static final String SP_EVENT_HELD = "is_event_held";
    static final String SP_SHOW_EVENT = "show_event_activity";

    static final String SP_TOKEN = "token";

    public static final String SP_SETTINGS_MAIN_TIMETABLE_NOTIFICATIONS = "settings_main_timetable_notifications";
    public static final String SP_SETTINGS_MAIN_STUDY_NOTIFICATIONS = "settings_main_study_notifications";
    public static final String SP_SHOW_INTRODUCTION_ACTIVITY = "show_introduction_activity";
    public static final String SP_SHOW_GAMIFICATION_INTRODUCTION_ACTIVITY = "show_gamification_introduction_activity";
    public static final String SHOW_ONBOARDING_INTRODUCTION_ACTIVITY = "show_introduction_onboarding_activity";
    public static final String SHOW_TOUR_COMPLETED_DIALOG = "onboarding_show_tour_completed";
    /**
     * Name of the file that SharedPreferencesManager.getSharedPreferences opens in private mode;
     * renaming it would leave values saved under the old name unread.
     */
    public static final String SHARED_PREF_FILE = "smartpefsharedpref";
    public static final String SP_ACCESS_TOKEN = "access_token";
    public static final String SP_REFRESH_TOKEN = "refresh_token";
    public static final String ABSOLVENT_ACCESS_TOKEN = "absolvents_access_token";
    public static final String ABSOLVENT_REFRESH_TOKEN = "absolvents_refresh_token";

    static final String SP_TIMETABLE_USER_TYPE = "timetable_user_type";

    static final String SP_SEMESTER_START_DAY = "semester_start_day";
    static final String SP_SEMESTER_LAST_DAY = "semester_last_day";

    static final String SP_SEMESTER_START_WITH_ODD = "semester_start_with_odd";
    static final String SP_QUESTIONS_UP_5 = "questions_up_5";

    public static final String SP_WARNINGS_LAST_SIGHT = "warnings_last_sight";
    public static final String SP_WARNINGS_HAS_NEW_MESSAGE = "warnings_has_new_message";
    public static final String SP_SUBSCRIBED_TO_WARNINGS = "subscribed_to_warnings";
    public static final String SP_SUBSCRIBED_TO_NEWS = "subscribed_to_news";
    public static final String UPDATE_LAST_ASKED_DAY = "update_last_asked_day";
}
