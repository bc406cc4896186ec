/*
 * Gson-mapped LessonJson for a lesson on one date; the annotations map the JSON keys courseName to
 * name and isSeminar to seminar, and seminar stays a String rather than a Boolean.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model

import com.google.gson.annotations.SerializedName

data class BlockLessonJson(
    @SerializedName("startTime")
    override val startTime: String,
    @SerializedName("endTime")
    override val endTime: String,
    @SerializedName("courseName")
    override val name: String,
    @SerializedName("teachers")
    override val teachers: List<TeacherJson>,
    @SerializedName("isSeminar")
    override val seminar: String,
    @SerializedName("note")
    override val note: String?,
    @SerializedName("date")
    val date: String,
    override val roomStructured: RoomStructured,
    override val courseCode: String
): LessonJson
