/*
 * One day's opening hours: an id, a day number and a list of open/close intervals. getDayOpenHours
 * renders the intervals as display text. equals and hashCode both use id, day and the interval
 * list, so items that are equal also hash alike.
 */
package cz.calvalor.pef.smartpef.modules.map.openhours;

import java.util.ArrayList;
import java.util.Objects;

public class OpenHoursItem {

    private long Id;
    private int day;
    /**
     * The no-arg constructor leaves this null, and getDayOpenHours needs it set first.
     */
    private ArrayList<OpenHourTime> times;


    public OpenHoursItem() {
    }

    public OpenHoursItem(int day, ArrayList<OpenHourTime> times) {
        this.day = day;
        this.times = times;
    }


    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public ArrayList<OpenHourTime> getTimes() {
        return times;
    }

    public void setTimes(ArrayList<OpenHourTime> times) {
        this.times = times;
    }

    /**
     * Joins each interval as open-close with a comma and space between them. For example, 08:00 to
     * 12:00 and 13:00 to 16:00 give 08:00-12:00, 13:00-16:00, and an empty list gives an empty
     * string.
     */
    public String getDayOpenHours(){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times.size(); i++) {
            sb.append(times.get(i).getOpenTime() + "-" + times.get(i).getCloseTime());
            // Adds the separator only between entries, so none trails the last interval.
            if (i < (times.size() -1)){
                sb.append(", ");
            }
        }
        return sb.toString();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpenHoursItem that = (OpenHoursItem) o;
        // The times lists are compared element by element in order, so the result depends on
        // OpenHourTime's equals.
        return Id == that.Id &&
                day == that.day &&
                Objects.equals(times, that.times);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Id, day, times);
    }

    @Override
    public String toString() {
        return "OpenHoursItem{" +
                "Id=" + Id +
                ", day=" + day +
                ", times=" + times +
                '}';
    }
}
