/*
 * Gson-mapped teacher record whose properties are filled from the JSON keys id, fullName and
 * shortName.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model

import com.google.gson.annotations.SerializedName

data class TeacherJson(
    @SerializedName("id") val id: String,
    @SerializedName("fullName") val fullName: String,
    @SerializedName("shortName") val shortName: String
)
