/*
 * Lets Room keep the modules table's map of localized attributes in one text column by turning it
 * into a JSON string with Gson. stringToMap reads back what mapToString writes.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesLocalizedAttributesDTO
import java.lang.reflect.Type

object DashboardHashMapConverter {

    @JvmStatic
    @TypeConverter
    // converts string converted by Gson back to MAP
    fun stringToMap(value: String): Map<String, NewModulesLocalizedAttributesDTO> {
        // The TypeToken keeps the generic map type at runtime, so Gson builds
        // NewModulesLocalizedAttributesDTO values instead of plain nested maps.
        val listType: Type =
            object : TypeToken<Map<String?, NewModulesLocalizedAttributesDTO?>?>() {}.type
        return Gson().fromJson(value, listType)
    }

    @JvmStatic
    @TypeConverter
    // save MAP to database as string converted by Gson
    fun mapToString(value: Map<String?, NewModulesLocalizedAttributesDTO?>?): String {
        // A null map is written as an empty string.
        return if (value == null) "" else Gson().toJson(value)
    }

}
