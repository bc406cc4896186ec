/*
 * Shared lesson contract implemented by BlockLessonJson and PeriodicLessonJson; only note may be
 * null.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model

interface LessonJson {
    val name: String
    val teachers: List<TeacherJson>
    val startTime: String
    val endTime: String
    val roomStructured: RoomStructured
    val courseCode: String
    val seminar: String
    val note: String?
}
