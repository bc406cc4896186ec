/*
 * Room type converters that store the news entity's list, place and localized-attribute columns as
 * JSON text with Gson, and parse that text back. Each column type has a write method and a read
 * method, and Room picks between them by parameter and return type. Every call builds a new Gson
 * instance, so the converters keep no state.
 */
package cz.calvalor.pef.smartpef.modules.news.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.PlaceResponse

class NewsConverter {

    /**
     * A null list is written by Gson as the text "null", not as an empty array.
     */
    @TypeConverter
    fun audienceListToJson(value: List<AudienceResponse>?): String { return Gson().toJson(value) }

    @TypeConverter
    fun audienceJsonToList(value: String): List<AudienceResponse> { return Gson().fromJson(value,
        Array<AudienceResponse>::class.java).toList() }


    @TypeConverter
    fun categoryListToJson(value: List<CategoryResponse>?): String { return Gson().toJson(value) }

    @TypeConverter
    fun categoryJsonToList(value: String): List<CategoryResponse> { return Gson().fromJson(value,
        Array<CategoryResponse>::class.java).toList() }


    @TypeConverter
    fun stringListToJson(value: List<String>?): String { return Gson().toJson(value) }

    /**
     * The safe call lets a stored JSON null come back as a null list instead of being turned into
     * an empty one.
     */
    @TypeConverter
    fun stringJsonToList(value: String): List<String>? { return Gson().fromJson(value,
        Array<String>::class.java)?.toList() }


    @TypeConverter
    fun facultyListToJson(value: List<FacultyResponse>?): String { return Gson().toJson(value) }

    @TypeConverter
    fun facultyJsonToList(value: String): List<FacultyResponse> { return Gson().fromJson(value,
        Array<FacultyResponse>::class.java).toList() }


    @TypeConverter
    fun placeToJson(value: PlaceResponse?): String { return Gson().toJson(value) }

    @TypeConverter
    fun placeJsonToList(value: String): PlaceResponse? { return Gson().fromJson(value,
        PlaceResponse::class.java) }


    @TypeConverter
    fun localizedAttributesToJson(value: HashMap<String, NewsLocalizedAttributesDTO>): String = run {
        Gson().toJson(value) }

    @TypeConverter
    fun localizedAttributesToHashMap(value: String): HashMap<String, NewsLocalizedAttributesDTO> {
        // A TypeToken is needed because the map's key and value types are erased at runtime, and
        // an array class literal cannot carry them.
        return Gson().fromJson(value,
            object : TypeToken<HashMap<String, NewsLocalizedAttributesDTO>>() {}.type) }

}
