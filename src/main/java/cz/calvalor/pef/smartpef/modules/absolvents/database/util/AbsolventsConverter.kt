/*
 * Converts list fields of Room entities to and from JSON text with Gson, so each list is stored in
 * one string column and rebuilt on read. With @ProvidedTypeConverter, Room does not create this
 * class itself, so an instance must be passed to the database builder. Each write method must stay
 * symmetric with its read method.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database.util

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

@ProvidedTypeConverter
class AbsolventsConverter {

    @TypeConverter
    fun stringListToJson(value: List<String>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun stringJsonToList(value: String): List<String>? {
        val objects = Gson().fromJson(value, Array<String>::class.java) as Array<String>
        return objects.toList()
    }

    @TypeConverter
    fun facultiesToJson(value: List<AbsolventsFacultyResponse>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToFaculties(json: String): List<AbsolventsFacultyResponse> {
        val gson = Gson()
        // The anonymous TypeToken keeps the element type that erasure would drop, so Gson builds
        // AbsolventsFacultyResponse objects rather than generic maps.
        val type = object : TypeToken<ArrayList<AbsolventsFacultyResponse>>() {}.type
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun degreesToJson(value: List<AbsolventDetailDegreeResponse>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToDegrees(json: String): List<AbsolventDetailDegreeResponse> {
        val gson = Gson()
        val type = object : TypeToken<ArrayList<AbsolventDetailDegreeResponse>>() {}.type
        return gson.fromJson(json, type)
    }

}
