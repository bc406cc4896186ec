/*
 * Room type converters that save an ArrayList<String> as a Gson JSON string and rebuild it when
 * read.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DatabaseTypeConverter {

    @TypeConverter
    fun fromString(value: String?): java.util.ArrayList<String>?{
        // The anonymous TypeToken keeps the generic element type, which Gson needs to rebuild the
        // list.
        val listType = object : TypeToken<java.util.ArrayList<String>>() {}.type
        return Gson().fromJson(value,listType)
    }

    @TypeConverter
    fun fromArrayList(list: java.util.ArrayList<String>?): String?{
        val gson = Gson()
        return gson.toJson(list)
    }

}
