/*
 * Holds one non-academic work record with change detection and validation. computeHash digests the
 * contract, date and time fields. isModified compares that digest with the stored hash, so hash
 * must be set from computeHash() for the record to read as unmodified. validateRecord records
 * which required time is missing.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance

import java.security.MessageDigest
import java.util.UUID

data class MappedNonAcademicWork(
    val uuid: UUID = UUID.randomUUID(),
    val contractId: Int,
    val date: String?,
    var startTime: String?,
    val endTime: String?,
    val breakStartTime: String?,
    val breakEndTime: String?,
    val note: String,
    var hash: String? = null,
    var isStartTimeError: Boolean = false,
    var isEndTimeError: Boolean = false,
) {
    /**
     * Note and uuid are left out, so editing the note alone leaves isModified false, and a null
     * field joins as the text null.
     */
    fun computeHash(): String{
        return sha256(listOf(
            contractId,
            date,
            startTime,
            endTime,
            breakStartTime,
            breakEndTime
        ).joinToString("|"))
    }

    companion object {
        fun sha256(input: String): String {
            val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
            // Each byte becomes two lowercase hex digits, giving 64 characters.
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }

    /**
     * While hash is null this is true, because computeHash never returns null.
     */
    val isModified: Boolean get() {
        return computeHash() != hash
    }

    fun validateRecord(): Boolean {
        val startTimeError = startTime.isNullOrEmpty()
        val endTimeError = endTime.isNullOrEmpty()

        isStartTimeError = startTimeError
        isEndTimeError = endTimeError

        return !startTimeError && !endTimeError
    }
}
