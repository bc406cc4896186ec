/*
 * Lists the kinds of attendance record, each tied to a string resource id for its display name.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.local

import cz.calvalor.pef.smartpef.R

enum class AttendanceRecordTypeEnum(val typeName: Int) {
    WORK(R.string.attendance_work_type_work),
    BREAK(R.string.attendance_work_type_break),
    INTERMISSION(R.string.attendance_work_type_intermission)
}
