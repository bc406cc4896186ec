/*
 * Turns one remote interruption entry into a MappedWorkRecordItem. It does this by trimming both
 * times, treating equal start and end as an open entry, and classifying the entry as WORK or
 * INTERMISSION by its numeric code. It then looks up the activity type in the supplied code list
 * and stores a hash on the finished item. Non-numeric typ_preruseni or id strings make toInt or
 * toLong throw.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork

import androidx.annotation.Keep
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

@Keep
data class InterruptionPostEntryDto(
    val datum: String,
    val `do`: String,
    val id: String,
    val id_uvazku: String,
    val od: String,
    val typ_preruseni: String
) {
    fun toMappedWorkRecordItem(codeList: MappedCodeListWrapper) : MappedWorkRecordItem {
        // Keeps only the first five characters of each time, so "08:30:00" becomes "08:30". Either
        // string being shorter than five characters throws.
        val intervalFiltered = Pair(od.substring(0,5), `do`.substring(0,5))
        // identical start and end time means the entry has no end yet
        val durationFiltered = if (intervalFiltered.first == intervalFiltered.second) null else intervalFiltered.second
        // interruption codes 200..300 are work records, everything else is an intermission
        val type = if ((typ_preruseni.toInt() in 200..300)) AttendanceRecordTypeEnum.WORK else AttendanceRecordTypeEnum.INTERMISSION
        // Matches on the raw code string, so a code missing from the list leaves
        // recordActivityType null.
        val typeSelect = codeList.activityType.find { it.activityCode == typ_preruseni }
        return MappedWorkRecordItem(
            contractId = id_uvazku,
            date = datum,
            startTime = intervalFiltered.first,
            endTime = durationFiltered,
            recordType = type,
            recordActivityType = typeSelect,
            backendId = id.toLong()
        ).also {
            // The hash is set only after every constructor field is filled.
            it.hash = it.computeHash()
        }
    }
}
