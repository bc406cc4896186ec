/*
 * Models one attendance row, with change detection, time validation and Android parcel support.
 * computeHash builds a SHA-256 fingerprint of the editable fields, and isModified compares it with
 * the stored hash. The two validate methods reset and recompute the mutable error flags. They
 * check the row's times against each other, against the other rows of the same day and, for the
 * non-academic variant, against a break interval. The boolean they return is true when no flag is
 * set. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance

import android.os.Parcel
import android.os.Parcelable
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import java.io.Serializable
import java.security.MessageDigest
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Class representing a single work record item (one row of attendance record)
 */
data class MappedWorkRecordItem(
    val uuid: UUID = UUID.randomUUID(),
    val contractId: String,
    val date: String,
    val startTime: String?,
    val endTime: String?,
    val recordType: AttendanceRecordTypeEnum,
    val recordActivityType: MappedActivityType?,
    var hash: String? = null,
    var isDeleted: Boolean = false,
    var backendId: Long? = null,
    var isStartTimeError: Boolean = false,
    var isEndTimeError: Boolean = false,
    var isRecordActivityTypeError: Boolean = false,
    var isTimeOverlappedError: Boolean = false,
    var isBreakError: Boolean = false
) : Parcelable, Serializable {

    /**
     * Joins the six editable fields with "|" and hashes the result. A missing activity type
     * contributes an empty segment. The id, flags and backend id are excluded, so changing only
     * them does not alter the hash.
     */
    fun computeHash(): String {
        val base = listOf(
            contractId,
            date,
            startTime,
            endTime,
            recordType.name,
            recordActivityType?.activityName ?: ""
        ).joinToString("|")
        return sha256(base)
    }

    /**
     * Recomputed on every read. A row whose hash is still null always counts as modified.
     */
    val isModified: Boolean get() = computeHash() != hash

    fun parseTimeOrNull(time: String?): LocalTime? {
        if (time.isNullOrBlank()) return null
        return try {
            // Only the 5-character "HH:mm" and 8-character "HH:mm:ss" forms are parsed. "8:30"
            // (length 4) yields null, and "25:00" fails to parse and also yields null.
            when (time.length) {
                5 -> LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm"))
                8 -> LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm:ss"))
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns true immediately for deleted rows, leaving their flags as they were. Otherwise the
     * flags are reset first, so each call reflects only the current values.
     */
    fun validateNonAcademicRecord(
        allRecordsInDay: List<MappedWorkRecordItem>,
        breakStartTime: String?,
        breakEndTime: String?
    ): Boolean {
        if (isDeleted) return true

        val startTimeStr = startTime?.trim()
        val endTimeStr = endTime?.trim()

        // A start time that is only whitespace trims to empty and counts as missing. A missing end
        // time by itself sets no flag.
        isStartTimeError = startTimeStr.isNullOrEmpty()
        isEndTimeError = false
        isRecordActivityTypeError = recordActivityType == null
        isBreakError = false

        val start = parseTimeOrNull(startTimeStr)
        val end = parseTimeOrNull(endTimeStr)
        // Blank or unparseable break bounds become null, which skips the break check below.
        val breakStart = if (!breakStartTime.isNullOrBlank()) parseTimeOrNull(breakStartTime) else null
        val breakEnd = if (!breakEndTime.isNullOrBlank()) parseTimeOrNull(breakEndTime) else null

        if (start == null) {
            isStartTimeError = true
        }

        if (start != null && end != null) {
            // Equal times fail as well. For example, 08:00–08:00 flags both start and end.
            if (!start.isBefore(end)) {
                isStartTimeError = true
                isEndTimeError = true
            }

            if (breakStart != null && breakEnd != null) {
                // The overlap is strict, so touching intervals pass. For example, a row from 08:00
                // to 10:00 with a break from 10:00 to 10:30 gives 10:00 > 10:00, which is false,
                // so no break error is set.
                if (start < breakEnd && end > breakStart) {
                    isStartTimeError = true
                    isEndTimeError = true
                    isBreakError = true
                }
            }

            // Uses the same strict overlap test against every other row of the day. This row is
            // skipped by data-class equality, which includes the uuid. Deleted rows and rows
            // without two parseable times are ignored.
            isTimeOverlappedError = allRecordsInDay.any { record ->
                if (record == this || record.isDeleted) return@any false
                val recordStart = parseTimeOrNull(record.startTime?.trim())
                val recordEnd = parseTimeOrNull(record.endTime?.trim())
                recordStart != null && recordEnd != null && start < recordEnd && end > recordStart
            }
        } else {
            // Without both times there is nothing to compare, so the overlap flag is cleared.
            isTimeOverlappedError = false
        }

        return !(isStartTimeError || isEndTimeError || isRecordActivityTypeError || isTimeOverlappedError || isBreakError)
    }

    /**
     * Unlike the non-academic check, this performs no break check and leaves isBreakError
     * untouched. Deleted rows in the list still take part in the overlap test.
     */
    fun academicValidateRecord(allRecordsInDay: List<MappedWorkRecordItem>): Boolean {
        val startTimeStr = startTime?.trim()
        val endTimeStr = endTime?.trim()

        isStartTimeError = startTimeStr.isNullOrEmpty()
        isEndTimeError = false
        isRecordActivityTypeError = recordActivityType == null

        val start = parseTimeOrNull(startTimeStr)
        val end = parseTimeOrNull(endTimeStr)

        if (start == null) {
            isStartTimeError = true
        }

        if (start != null && end != null && !start.isBefore(end)) {
            isStartTimeError = true
            isEndTimeError = true
        }

        isTimeOverlappedError = if (start != null && end != null) {
            allRecordsInDay.any { record ->
                if (record == this) return@any false
                val recordStart = parseTimeOrNull(record.startTime?.trim())
                val recordEnd = parseTimeOrNull(record.endTime?.trim())
                recordStart != null && recordEnd != null && start < recordEnd && end > recordStart
            }
        } else {
            false
        }

        // Flags are computed even for deleted rows, but a deleted row always reports as valid.
        return isDeleted || !(isStartTimeError || isEndTimeError || isRecordActivityTypeError || isTimeOverlappedError)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order defines the parcel layout that createFromParcel reads back. The booleans and
     * the nullable backendId go through writeValue so that a null id can be restored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid.toString())
        parcel.writeString(contractId)
        parcel.writeString(date)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(recordType.name)
        parcel.writeParcelable(recordActivityType, flags)
        parcel.writeString(hash)
        parcel.writeValue(isDeleted)
        parcel.writeValue(backendId)
        parcel.writeValue(isStartTimeError)
        parcel.writeValue(isEndTimeError)
        parcel.writeValue(isRecordActivityTypeError)
        parcel.writeValue(isTimeOverlappedError)
        parcel.writeValue(isBreakError)
    }

    /**
     * Naming the companion CREATOR lets the Parcelable machinery find it as the creator for this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<MappedWorkRecordItem> {
        override fun createFromParcel(parcel: Parcel): MappedWorkRecordItem {
            // Read in the order writeToParcel writes.
            return MappedWorkRecordItem(
                uuid = UUID.fromString(parcel.readString()),
                contractId = parcel.readString()!!,
                date = parcel.readString()!!,
                startTime = parcel.readString(),
                endTime = parcel.readString(),
                recordType = AttendanceRecordTypeEnum.valueOf(parcel.readString()!!),
                recordActivityType = parcel.readParcelable(MappedActivityType::class.java.classLoader),
                hash = parcel.readString(),
                isDeleted = parcel.readValue(null) as Boolean,
                backendId = parcel.readValue(Long::class.java.classLoader) as Long?,
                isStartTimeError = parcel.readValue(null) as Boolean,
                isEndTimeError = parcel.readValue(null) as Boolean,
                isRecordActivityTypeError = parcel.readValue(null) as Boolean,
                isTimeOverlappedError = parcel.readValue(null) as Boolean,
                isBreakError = parcel.readValue(null) as Boolean
            )
        }

        override fun newArray(size: Int): Array<MappedWorkRecordItem?> {
            return arrayOfNulls(size)
        }

        /**
         * A record not yet stored on the server: no backend id and no hash, so it counts as
         * modified.
         */
        fun newEntry(
            idOfContract: String,
            date: String,
            type: AttendanceRecordTypeEnum,
            startTime: String? = null,
            endTime: String? = null,
            activityType: MappedActivityType? = null
        ): MappedWorkRecordItem = MappedWorkRecordItem(
            contractId = idOfContract,
            date = date,
            startTime = startTime,
            endTime = endTime,
            recordType = type,
            recordActivityType = activityType
        )

        /**
         * Encodes each digest byte as two lowercase hex digits, so the result is always 64
         * characters long.
         */
        fun sha256(input: String): String {
            val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }
}
