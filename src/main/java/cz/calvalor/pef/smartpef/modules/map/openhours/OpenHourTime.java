/*
 * Holds one open interval as two raw strings and compares by value, so two intervals with the same
 * ends are equal and hash alike. Nothing here parses or checks the times.
 */
package cz.calvalor.pef.smartpef.modules.map.openhours;

import java.util.Objects;

/**
 * One open interval of a day, both ends as "H:mm" in 24-hour form.
 */
public class OpenHourTime {

    private String openTime;
    private String closeTime;

    public OpenHourTime() {
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpenHourTime that = (OpenHourTime) o;
        // Objects.equals treats two nulls as equal, so two intervals with no times set also match.
        return Objects.equals(openTime, that.openTime) &&
                Objects.equals(closeTime, that.closeTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(openTime, closeTime);
    }

    @Override
    public String toString() {
        // Prints as open-close, so 8:00 and 16:00 give 8:00-16:00. An unset end prints as null.
        return openTime + "-" + closeTime;
    }
}
