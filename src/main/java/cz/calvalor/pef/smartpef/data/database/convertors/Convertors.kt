/*
 * Lets Room keep a PlacesResponse in one text column by turning it into JSON with Gson on write
 * and parsing it back on read.
 */
package cz.calvalor.pef.smartpef.data.database.convertors

import androidx.room.TypeConverter

import com.google.gson.Gson

import cz.calvalor.pef.smartpef.data.models.PlacesResponse

class Convertors {

    @TypeConverter
    fun fromPlacesResponse(value: PlacesResponse?): String {
        // A null value is written as the JSON text null, and that text reads back as null.
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toPlacesResponse(value: String): PlacesResponse? {
        return Gson().fromJson(value, PlacesResponse::class.java)
    }
}
