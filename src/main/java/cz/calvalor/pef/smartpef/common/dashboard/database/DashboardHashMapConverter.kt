/*
 * Converts a map of localized module attributes to and from a Gson JSON string, so Room can store
 * the whole map in one text column.
 */
package cz.calvalor.pef.smartpef.common.dashboard.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.calvalor.pef.smartpef.common.dashboard.newmodules.NewModulesLocalizedAttributesDTO

object DashboardHashMapConverter {

    @TypeConverter
    @JvmStatic
    fun stringToMap(value: String): MutableMap<String, NewModulesLocalizedAttributesDTO> {
        // TypeToken keeps the generic type that erasure would drop, so Gson builds
        // NewModulesLocalizedAttributesDTO values instead of plain maps.
        val listType = object : TypeToken<Map<String, NewModulesLocalizedAttributesDTO>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun mapToString(value: MutableMap<String, NewModulesLocalizedAttributesDTO>?): String {
        if (value == null) return ""
        return Gson().toJson(value)
    }

}
