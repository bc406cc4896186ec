/*
 * Works out today's opening state for a place from its list of OpenHoursItems. Both public methods
 * map Calendar's DAY_OF_WEEK to the items' day numbering, 1 for Monday through 7 for Sunday, then
 * take the first item for that day. setOpenHoursText fills two TextViews. It shows closed when no
 * item matches, and open now with the closing time when the current time falls inside an interval.
 * Otherwise it shows the day's full hours. getClosesTime and getTimeFromString compare the
 * interval bounds with the current time on today's date.
 */
package cz.calvalor.pef.smartpef.modules.map.openhours;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.calvalor.pef.smartpef.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class OpenHoursUtility {


    /**
     * Text-only variant that checks only whether today has an entry, never the current time of
     * day.
     */
    @Deprecated
    public static String getOpenText(Context context, ArrayList<OpenHoursItem> openHoursItems){
        // Calendar.getInstance uses the device's default time zone and locale, so today depends on
        // the device settings.
        Calendar c = Calendar.getInstance();
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        OpenHoursItem openHoursItem = null;

        // Calendar numbers Sunday 1 through Saturday 7, and this switch remaps to item days Monday
        // 1 through Sunday 7. For example, DAY_OF_WEEK 2, Monday, looks up day 1, and 1, Sunday,
        // looks up day 7.
        switch (weekday){
            case Calendar.MONDAY:
                openHoursItem = getDayOfTheWeek(1, openHoursItems);
                break;
            case Calendar.TUESDAY:
                openHoursItem = getDayOfTheWeek(2, openHoursItems);
                break;
            case Calendar.WEDNESDAY:
                openHoursItem = getDayOfTheWeek(3, openHoursItems);
                break;
            case Calendar.THURSDAY:
                openHoursItem = getDayOfTheWeek(4, openHoursItems);
                break;
            case Calendar.FRIDAY:
                openHoursItem = getDayOfTheWeek(5, openHoursItems);
                break;
            case Calendar.SATURDAY:
                openHoursItem = getDayOfTheWeek(6, openHoursItems);
                break;
            case Calendar.SUNDAY:
                openHoursItem = getDayOfTheWeek(7, openHoursItems);
                break;
        }

        if (openHoursItem == null){
            return context.getString(R.string.closed);
        } else {
            // The open label is joined to the hours with no separator, so any space has to come
            // from the string resource.
            return context.getString(R.string.open) + openHoursItem.getDayOpenHours();
        }

    }

    public static void setOpenHoursText(Context context, ArrayList<OpenHoursItem> openHoursItems, TextView state, TextView closesAt){
        Calendar c = Calendar.getInstance();
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        OpenHoursItem openHoursItem = null;

        // Same remapping as getOpenText: Calendar's Sunday-first numbering becomes the items'
        // Monday-first numbering.
        switch (weekday){
            case Calendar.MONDAY:
                openHoursItem = getDayOfTheWeek(1, openHoursItems);
                break;
            case Calendar.TUESDAY:
                openHoursItem = getDayOfTheWeek(2, openHoursItems);
                break;
            case Calendar.WEDNESDAY:
                openHoursItem = getDayOfTheWeek(3, openHoursItems);
                break;
            case Calendar.THURSDAY:
                openHoursItem = getDayOfTheWeek(4, openHoursItems);
                break;
            case Calendar.FRIDAY:
                openHoursItem = getDayOfTheWeek(5, openHoursItems);
                break;
            case Calendar.SATURDAY:
                openHoursItem = getDayOfTheWeek(6, openHoursItems);
                break;
            case Calendar.SUNDAY:
                openHoursItem = getDayOfTheWeek(7, openHoursItems);
                break;
        }

        // A day with no item counts as closed all day, and the closing-time view is hidden.
        if (openHoursItem == null){
            state.setText(context.getString(R.string.closed));
            state.setTextColor(ContextCompat.getColor(context, R.color.colorClosed));
            closesAt.setVisibility(View.GONE);
        } else {
            String closesTime = getClosesTime(openHoursItem);
            // Null means today has hours but the current time lies outside every interval, so the
            // whole day's hours are shown instead, without the open colour.
            if (closesTime != null){
                state.setText(context.getString(R.string.open_now));
                state.setTextColor(ContextCompat.getColor(context, R.color.colorOpen));
                closesAt.setText(context.getString(R.string.closes_at) + " " + closesTime);
            } else {
                state.setText(context.getString(R.string.open) + openHoursItem.getDayOpenHours());
                closesAt.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Linear scan that returns the first match. A later duplicate entry for the same day is
     * ignored, and an unmatched day returns null.
     */
    private static OpenHoursItem getDayOfTheWeek(int weekday, ArrayList<OpenHoursItem> openHoursItems){
        for (OpenHoursItem openHoursItem : openHoursItems){
            if (openHoursItem.getDay() == weekday){
                return openHoursItem;
            }
        }
        return null;
    }

    /** Returns close time if in open interval, otherwise returns null */
    private static String getClosesTime(OpenHoursItem openHoursItem){
        Calendar calendarNow = Calendar.getInstance();

        // Checks intervals in list order and returns the close time of the first one that contains
        // the current time.
        for (OpenHourTime openHourTime : openHoursItem.getTimes()){
            Calendar calendarOpen;
            Calendar calendarClose;
            try {
                calendarOpen = getTimeFromString(openHourTime.getOpenTime());
                calendarClose = getTimeFromString(openHourTime.getCloseTime());
                // Both bounds take today's date and the current seconds, so only their hours and
                // minutes really differ. At 10:15 the interval 08:00-12:00 matches and 12:00 is
                // returned; at 13:00 it does not. An interval such as 22:00-02:00 never matches,
                // because its close falls before its open on the same day.
                if (calendarNow.getTime().after(calendarOpen.getTime()) && calendarNow.before(calendarClose)){
                    return openHourTime.getCloseTime();
                }
            } catch (ParseException e) {
                // An interval that fails with a ParseException is logged and skipped, and the loop
                // goes on to the next one.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Strings such as 8 or ab:cd throw NumberFormatException or ArrayIndexOutOfBoundsException
     * here; neither is a ParseException, so both pass through getClosesTime's catch.
     */
    private static Calendar getTimeFromString(String s) throws ParseException {
        //24 hour format
        Calendar date = Calendar.getInstance();
        // Expects H:mm or HH:mm text. For example, 13:45 sets hour 13 and minute 45 on today's
        // date, and any part after the minutes is ignored.
        String[] times = s.split(":");
        date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(times[0]));
        date.set(Calendar.MINUTE, Integer.parseInt(times[1]));
        return date;
    }
}
