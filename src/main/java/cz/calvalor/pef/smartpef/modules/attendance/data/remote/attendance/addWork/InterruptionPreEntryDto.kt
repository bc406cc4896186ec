/*
 * Holds the same six string fields as InterruptionPostEntryDto but has no mapping. @Keep stops the
 * shrinker from renaming them.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork

import androidx.annotation.Keep

@Keep
data class InterruptionPreEntryDto(
    val datum: String,
    val `do`: String,
    val id: String,
    val id_uvazku: String,
    val od: String,
    val typ_preruseni: String
)
