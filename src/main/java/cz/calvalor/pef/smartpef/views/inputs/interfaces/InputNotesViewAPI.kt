/*
 * Defines a notes input that is set up with an Activity, either empty or with one subject's notes,
 * and returns those notes, possibly null.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

import android.app.Activity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity

interface InputNotesViewAPI {

    fun initViewForAdd(activity: Activity)

    fun initViewForEdit(activity: Activity, subjectID: Long, notes: List<NoteEntity>? )

    fun getNotes(): List<NoteEntity>?

}
