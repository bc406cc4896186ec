/*
 * Holds one timetable snapshot: its modification date plus its block and periodic lesson lists.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model

class TimetableJson (
    val modificationDate: String,
    val blockLessons: List<BlockLessonJson>,
    val periodicLessons: List<PeriodicLessonJson>
)
