/*
 * Lets Room store a List<Int> column as JSON text through Gson and read it back, so [1, 2] is
 * stored as "[1,2]"; a null list or null text maps to null in both directions.
 */
package cz.calvalor.pef.smartpef.modules.study.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntListTypeConverter {
    @TypeConverter
    fun fromList(list: List<Int>?): String? {
        if (list == null) {
            return null
        } else {
            val gson = Gson()
            return gson.toJson(list, object : TypeToken<List<Int>>() {}.type)
        }
    }

    @TypeConverter
    fun toList(images: String?): List<Int>? {
        if (images == null) {
            return null
        } else {
            val gson = Gson()
            return gson.fromJson<List<Int>>(images, object : TypeToken<List<Int>>() {}.type)
        }
    }
}
