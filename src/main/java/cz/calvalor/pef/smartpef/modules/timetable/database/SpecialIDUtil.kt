/*
 * Adds the given offset to the current epoch milliseconds and returns the sum.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database

object SpecialIDUtil {
    fun generateSpecialID(additionalID: Long): Long {
        return System.currentTimeMillis() + additionalID
    }
}
