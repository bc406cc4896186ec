package cz.calvalor.pef.smartpef.common.utils

/**
 * SQLite keeps booleans as integers: true is 1, false is 0, and any non-zero value reads as true.
 */
object BooleanUtils {
    @JvmStatic
    fun convertFromBoolean(value: Boolean): Int {
        return if (value) 1 else 0
    }

    @JvmStatic
    fun convertToBoolean(value: Int): Boolean {
        return value != 0
    }
}
