/*
 * Wraps one private SharedPreferences file in static getter and setter pairs for app settings:
 * introduction and onboarding flags, semester bounds, user names, login tokens, and notification
 * and warning state. Every method opens the file through getSharedPreferences, so all pairs share
 * one store, and each getter reads the key its setter writes or returns its own default when the
 * key is absent. Setters write through an editor, some with apply, which saves in the background,
 * and some with commit, which saves before returning; both update the in-memory values at once.
 */
package cz.calvalor.pef.smartpef.data.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("SpellCheckingInspection")
public class SharedPreferencesManager {
    /**
     * Opens the file named by SHARED_PREF_FILE in MODE_PRIVATE; Android hands back the same
     * instance for the same name within a process, so calling this on every access does not reload
     * the file.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SharedPreferencesConstants.SHARED_PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Passing null for showIntroduction throws NullPointerException when it is unboxed for
     * putBoolean; the same holds for every setter here that takes a Boolean or Long.
     */
    public static void setShowIntroductionActivity(Context context, Boolean showIntroduction) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_SHOW_INTRODUCTION_ACTIVITY, showIntroduction);
        editor.apply();
    }

    /**
     * Defaults to true, so the introduction counts as due until a caller stores false.
     */
    public static Boolean getShowIntroductionActivity(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_SHOW_INTRODUCTION_ACTIVITY, true);
    }

    public static void setShowIntroductionOnBoardingActivity(Context context, Boolean showIntroduction) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SHOW_ONBOARDING_INTRODUCTION_ACTIVITY, showIntroduction);
        editor.apply();
    }

    /**
     * Same default-true rule as getShowIntroductionActivity but under its own key, so each
     * introduction is dismissed independently.
     */
    public static Boolean getShowIntroductionOnBoardingActivity(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SHOW_ONBOARDING_INTRODUCTION_ACTIVITY, true);
    }

    public static void setShowGamificationIntroductionActivity(Context context, Boolean showIntroduction) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_SHOW_GAMIFICATION_INTRODUCTION_ACTIVITY, showIntroduction);
        editor.apply();
    }

    public static Boolean getShowGamificationIntroductionActivity(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_SHOW_GAMIFICATION_INTRODUCTION_ACTIVITY, true);
    }

    /**
     * The string is stored as given, with no parsing, so getSemesterStartDay later returns it in
     * whatever format the caller used rather than the locale-dependent default format.
     */
    public static void setSemesterStartDay(Context context, String startDate) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_SEMESTER_START_DAY, startDate);
        editor.apply();
    }

    /**
     * Returns "0" when no date has been saved, so callers that parse the result must treat "0" as
     * never asked.
     */
    public static String getDateOfLastUpdateAsk(Context context) {
        return getSharedPreferences(context).
                getString(SharedPreferencesConstants.UPDATE_LAST_ASKED_DAY, "0");
    }

    /**
     * Stores the date string verbatim and saves with apply, so the disk write finishes in the
     * background.
     */
    public static void setDateOfLastUpdateAsk(Context context, String date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.UPDATE_LAST_ASKED_DAY, date);
        editor.apply();
    }

    /**
     * A value saved by setSemesterStartDay always wins; otherwise the method builds a default of 1
     * February of the current year, formatted for the device language.
     */
    public static String getSemesterStartDay(Context context) {

        // Calendar.getInstance already holds the current moment in the default time zone; only its
        // year reaches the formatted result after the two set calls below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Calendar months count from zero, so 1 selects February.
        int monthOfDefaultSemesterStart = 1; //February

        // Setting the day of month first resets the date to day 1. The month change below then
        // keeps day 1, so the result is always 1 February of the current year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.set(Calendar.MONTH,monthOfDefaultSemesterStart);

        // The ISO-style pattern is the default; for Czech or Slovak device languages the day-first
        // pattern is used, so 1 February formats as 01. 02. followed by the year instead of the
        // year followed by -02-01.
        String datePattern = "yyyy-MM-dd";
        if(Locale.getDefault().getLanguage().equals("cs") || Locale.getDefault().getLanguage().equals("sk")){
            datePattern = "dd. MM. yyyy";
        }

        // A new SimpleDateFormat is created on each call, so no formatter state is shared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());
        String formattedDate = simpleDateFormat.format(calendar.getTime());

        // The default string is computed even when a saved value exists, because getString takes
        // it as an argument.
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_SEMESTER_START_DAY, formattedDate);
    }

    public static void setSemesterLastDay(Context context, String lasDate) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_SEMESTER_LAST_DAY, lasDate);
        editor.apply();
    }

    /**
     * Unlike the start day, no date default is built: "0" comes back until setSemesterLastDay has
     * run.
     */
    public static String getSemesterLastDay(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_SEMESTER_LAST_DAY, "0");
    }

    public static void setSemesterStartOdd(Context context, boolean odd) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_SEMESTER_START_WITH_ODD, odd);
        editor.apply();
    }

    public static boolean getSemesterStartOdd(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_SEMESTER_START_WITH_ODD, true);
    }

    public static void setUid(Context context, String uid) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_UID, uid);
        editor.apply();
    }

    /**
     * commit saves to disk synchronously and returns whether it succeeded; that result is not
     * passed on to the caller.
     */
    public static void setXName(Context context, String xname) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_X_NAME, xname);
        editor.commit();
    }

    public static void setAbsolventXName(Context context, String xname){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.ABSOLVENT_X_NAME, xname);
        editor.commit();
    }

    /**
     * Returns the empty string when no name is stored, which cannot be told apart from a stored
     * empty name.
     */
    public static String getXName(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_X_NAME, "");
    }

    public static String getAbsolventXName(Context context) {return getSharedPreferences(context).getString(SharedPreferencesConstants.ABSOLVENT_X_NAME, "");}

    public static void removeXName(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(SharedPreferencesConstants.SP_X_NAME);
        editor.apply();
    }

    public static void removeAbsolventXName(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(SharedPreferencesConstants.ABSOLVENT_X_NAME);
        editor.apply();
    }
    public static void setName(Context context, String name) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_NAME, name);
        editor.commit();
    }

    public static String getName(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_NAME, "");
    }

    public static void removeName(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(SharedPreferencesConstants.SP_NAME);
        editor.apply();
    }

    /**
     * Clears both refresh tokens and both name entries in one editor, so they disappear together;
     * access tokens, SP_TOKEN, the uid and ABSOLVENT_X_NAME stay in the file.
     */
    public static void logoutClear(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(SharedPreferencesConstants.SP_REFRESH_TOKEN);
        editor.remove(SharedPreferencesConstants.ABSOLVENT_REFRESH_TOKEN);
        editor.remove(SharedPreferencesConstants.SP_NAME);
        editor.remove(SharedPreferencesConstants.SP_X_NAME);
        // apply makes the removals visible to getters at once, while the disk write finishes in
        // the background.
        editor.apply();
    }

    public static String getUid(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_UID, "");
    }

    public static void setTimetableUserType(Context context, boolean timetableUserType) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_TIMETABLE_USER_TYPE, timetableUserType);
        editor.apply();
    }

    public static boolean getTimetableUserType(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_TIMETABLE_USER_TYPE, true);
    }

    public static void setFoodPriceType(Context context, String userType) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_FOOD_PRICE, userType);
        editor.apply();
    }

    /**
     * Falls back to the SP_STUDENT value "student" when no type has been stored.
     */
    public static String getFoodPriceType(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_FOOD_PRICE, SharedPreferencesConstants.SP_STUDENT);
    }

    /**
     * Defaults to true, so a fresh install reads as an initial start until setInitialStart(false)
     * is called.
     */
    public static boolean getInitialStart(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_INITIAL_START, true);
    }

    public static void setInitialStart(Context context, boolean initialStart) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_INITIAL_START, initialStart);
        editor.apply();
    }

    public static boolean getIsEventHeld(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_EVENT_HELD, false);
    }

    public static void setIsEventHeld(Context context, boolean isEventHeld) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_EVENT_HELD, isEventHeld);
        editor.apply();
    }

    /**
     * The event name itself is the key, so it shares the file's key space with the constants: a
     * name equal to another boolean key would read that setting, and one equal to a string key
     * would make getBoolean throw ClassCastException.
     */
    public static boolean getShowEventIntro(Context context, String eventName) {
        return getSharedPreferences(context).getBoolean(eventName, true);
    }

    /**
     * Writes under the raw event name, with the same key-collision rule as getShowEventIntro.
     */
    public static void setShowEventIntro(Context context, String eventName, boolean showEventIntro) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(eventName, showEventIntro);
        editor.apply();
    }

    /**
     * contains reports true even if an empty string was saved, so this, not getToken's
     * empty-string default, is how absence can be told apart.
     */
    public static boolean doesTokenExist(Context context) {
        return getSharedPreferences(context).contains(SharedPreferencesConstants.SP_TOKEN);
    }

    public static void setToken(Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_TOKEN, token);
        editor.commit();
    }

    public static String getToken(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_TOKEN, "");
    }

    /**
     * settingsKey is used directly as the key, for instance
     * SP_SETTINGS_MAIN_TIMETABLE_NOTIFICATIONS; topics never set default to true, so notifications
     * count as on until switched off.
     */
    public static boolean notifyTopic(Context context, String settingsKey) {
        return getSharedPreferences(context).getBoolean(settingsKey, true);
    }

    /**
     * Saved with commit, so the new choice is on disk before the method returns.
     */
    public static void setNotifyTopic(Context context, String settingsKey, boolean notify) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(settingsKey, notify);
        editor.commit();
    }

    /**
     * Checks only SP_ACCESS_TOKEN; the absolvent access token is stored under a separate key.
     */
    public static boolean doesAccessTokenExist(Context context) {
        return getSharedPreferences(context).contains(SharedPreferencesConstants.SP_ACCESS_TOKEN);
    }

    public static String getAccessToken(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_ACCESS_TOKEN, "");
    }

    public static String getAbsolventAccesstoken(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.ABSOLVENT_ACCESS_TOKEN,"");
    }

    /**
     * Refresh tokens for the regular and absolvent logins are stored, checked and removed under
     * separate keys, so either can be cleared without touching the other.
     */
    public static boolean doesRefreshTokenExist(Context context) {
        return getSharedPreferences(context).contains(SharedPreferencesConstants.SP_REFRESH_TOKEN);
    }

    public static boolean doesAbsolventRefreshTokenExist(Context context) {return getSharedPreferences(context).contains(SharedPreferencesConstants.ABSOLVENT_REFRESH_TOKEN);}

    public static String getRefreshToken(Context context) {
        return getSharedPreferences(context).getString(SharedPreferencesConstants.SP_REFRESH_TOKEN, "");
    }

    public static String getAbsolventRefreshToken(Context context) {return getSharedPreferences(context).getString(SharedPreferencesConstants.ABSOLVENT_REFRESH_TOKEN, "");}

    public static void setRefreshToken(Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_REFRESH_TOKEN, token);
        editor.commit();
    }

    public static void setAbsolventRefreshToken(Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.ABSOLVENT_REFRESH_TOKEN, token);
        editor.commit();
    }

    /**
     * Removes only the regular refresh token; the access token stays stored.
     */
    public static void removeRefreshToken(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(SharedPreferencesConstants.SP_REFRESH_TOKEN);
        editor.apply();
    }

    public static void removeAbsolventRefreshToken(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(SharedPreferencesConstants.ABSOLVENT_REFRESH_TOKEN);
        editor.apply();
    }

    public static void setAccessToken(Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.SP_ACCESS_TOKEN, token);
        editor.commit();
    }

    public static void setAbsolventAccessToken(Context context, String token) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(SharedPreferencesConstants.ABSOLVENT_ACCESS_TOKEN, token);
        editor.commit();
    }

    /**
     * Stored as a long via putLong, so reading this key with any other getter type would throw
     * ClassCastException.
     */
    public static void setWarningsLastSight(Context context, Long warningsLastSight) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(SharedPreferencesConstants.SP_WARNINGS_LAST_SIGHT, warningsLastSight);
        editor.commit();
    }

    /**
     * Returns -1 until setWarningsLastSight has stored a value.
     */
    public static Long getWarningsLastSight(Context context) {
        return  getSharedPreferences(context).getLong(SharedPreferencesConstants.SP_WARNINGS_LAST_SIGHT, -1);
    }

    public static void setWarningsHasNewMessage(Context context, Boolean hasNewMessage) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_WARNINGS_HAS_NEW_MESSAGE, hasNewMessage);
        editor.commit();
    }

    /**
     * Defaults to false, so no new warning message is reported until a setter stores true.
     */
    public static Boolean getWarningsHasNewMessage(Context context) {
        return  getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_WARNINGS_HAS_NEW_MESSAGE, false);
    }

    public static void setSubscribedToWarnings(Context context, Boolean subscribed) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_SUBSCRIBED_TO_WARNINGS, subscribed);
        editor.commit();
    }

    public static Boolean getSubscribedToWarnings(Context context) {
        return  getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_SUBSCRIBED_TO_WARNINGS, false);
    }

    /**
     * Subscriptions default to false, unlike the notification topics read by notifyTopic, which
     * default to true.
     */
    public static Boolean getSubscribedToNews(Context context) {
        return  getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SP_SUBSCRIBED_TO_NEWS, false);
    }

    public static void setSubscribedToNews(Context context, Boolean subscribed) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SP_SUBSCRIBED_TO_NEWS, subscribed);
        editor.commit();
    }

    public static void setShowTourCompletedDialog(Context context, Boolean showIntroduction) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(SharedPreferencesConstants.SHOW_TOUR_COMPLETED_DIALOG, showIntroduction);
        editor.commit();
    }

    /**
     * Defaults to false, so the dialog stays hidden until a caller stores true.
     */
    public static Boolean getShowTourCompletedDialog(Context context) {
        return getSharedPreferences(context).getBoolean(SharedPreferencesConstants.SHOW_TOUR_COMPLETED_DIALOG, false);
    }

}
