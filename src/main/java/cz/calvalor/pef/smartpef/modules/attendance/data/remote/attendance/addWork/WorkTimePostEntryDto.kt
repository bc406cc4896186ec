/*
 * Converts one post-entry work-time record into a MappedNonAcademicWork, nulling time pairs that
 * read 06:00:00–06:00:00 or 00:00:00–00:00:00, defaulting a missing note to an empty string, then
 * setting its hash from computeHash().
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork

data class WorkTimePostEntryDto(
    val datum: String,
    val id: String,
    val id_uvazku: String,
    val odchod: String?,
    val poznamka: String?,
    val prestavka_do: String,
    val prestavka_od: String,
    val prichod: String?
) {
    fun toMappedNonAcademicWork(): MappedNonAcademicWork {

        // 06:00:00–06:00:00 and 00:00:00–00:00:00 mean no value was entered
        val isSixToSix = (prestavka_od == "06:00:00") && (prestavka_do == "06:00:00")
        val isZeroZero = (prestavka_od == "00:00:00") && (prestavka_do == "00:00:00")

        // Both break ends are dropped together, so a pair such as 06:00:00–12:00:00 is kept whole.
        val from = if (isSixToSix || isZeroZero) null else prestavka_od
        val to = if (isSixToSix || isZeroZero) null else prestavka_do

        val isWorkTimeSixToSix = (prichod == "06:00:00") && (odchod == "06:00:00")
        val isWorkTimeZeroZero = (prichod == "00:00:00") && (odchod == "00:00:00")

        // Equal non-null arrival and departure, e.g. 08:00:00–08:00:00, keeps the start but nulls
        // only the end.
        val isEqual = (prichod != null && odchod != null && prichod == odchod)

        // id_uvazku.toInt() throws NumberFormatException if the string is not an integer.
        val work = MappedNonAcademicWork(
            startTime = if (isWorkTimeSixToSix || isWorkTimeZeroZero) null else prichod,
            endTime = if (isWorkTimeSixToSix || isWorkTimeZeroZero || isEqual) null else odchod,
            note = poznamka ?: "",
            breakStartTime = from,
            breakEndTime = to,
            contractId = id_uvazku.toInt(),
            date = datum
        )

        work.hash = work.computeHash()


        return work
    }
}
