package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Saving a created event: the occurrences of the event go through AddCompleteSubjectsRunner, which
 * inserts each subject and then its notification, notes and teachers.
 */
internal suspend fun addCompleteSubjects(
    flow: Flow<CompleteSubject>,
    model: TimetableEventCreationViewModel
) {
    AddCompleteSubjectsRunner(flow, model).execute()
}

/**
 * The occurrences of a new event, as EventWeekEmitter gives them: occurrence copies a week apart,
 * so the form's default occurrence (1) saves a single event.
 */
internal fun addEventFlowBlock(
    occurrence: Int,
    completeSubject: CompleteSubject,
    model: TimetableEventCreationViewModel
): Flow<CompleteSubject> = flow {
    EventWeekEmitter(occurrence, completeSubject, model).emitWeeks(this)
}

/**
 * The subject's teachers, each tagged with the subject's id.
 */
internal fun Flow<TeacherEntity>.teacherEntityFlow(subjectId: Long): Flow<TeacherEntity> =
    TimetableEventCreationAddTeachersFlow(this, subjectId)

internal fun teacherCollector(model: TimetableEventCreationViewModel): FlowCollector<TeacherEntity> =
    TeacherSaver(model)

/**
 * The subject's notes, each tagged with the subject's id.
 */
internal fun Flow<NoteEntity>.noteEntityFlow(subjectId: Long): Flow<NoteEntity> =
    NoteIdFlow(this, subjectId)

internal fun noteCollector(model: TimetableEventCreationViewModel): FlowCollector<NoteEntity> =
    NoteSaver(model)
