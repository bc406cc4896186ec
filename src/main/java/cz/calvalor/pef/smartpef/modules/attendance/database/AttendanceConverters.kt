/*
 * Room type converters that store a list of MappedWorkRecordItem and a single
 * MappedNonAcademicWork as Gson JSON text in one column, and read them back.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

class AttendanceConverters {
    private val gson = Gson()

    /**
     * A null list is written as the JSON text null.
     */
    @TypeConverter
    fun fromNewAttendanceRecordList(value: List<MappedWorkRecordItem>?): String =
        gson.toJson(value)

    @TypeConverter
    fun toNewAttendanceRecordList(value: String): List<MappedWorkRecordItem> {
        // The TypeToken keeps the generic element type, which a plain List class loses at runtime,
        // so Gson builds MappedWorkRecordItem objects rather than maps.
        val listType = object : TypeToken<List<MappedWorkRecordItem>>() {}.type
        return gson.fromJson(value, listType)
    }

    /**
     * A null value is likewise stored as the JSON text null.
     */
    @TypeConverter
    fun fromMappedNonAcademicWork(value: MappedNonAcademicWork?): String =
        gson.toJson(value)

    @TypeConverter
    fun toMappedNonAcademicWork(value: String): MappedNonAcademicWork? {
        val listType = object : TypeToken<MappedNonAcademicWork>() {}.type
        return gson.fromJson(value, listType)
    }
}
