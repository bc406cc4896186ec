/*
 * Gson-mapped LessonJson for a repeating lesson, placed by dayOfWeek and week instead of a single
 * date; like BlockLessonJson it renames courseName and isSeminar, and it keeps fields such as week
 * and periodicity as raw strings.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model

import com.google.gson.annotations.SerializedName

data class PeriodicLessonJson(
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
    @SerializedName("dayOfWeek")
    val dayOfWeek: String,
    @SerializedName("week")
    val week: String,
    val id: String,
    val periodicity: String,
    val typeName: String,
    override val roomStructured: RoomStructured,
    override val courseCode: String
) : LessonJson
