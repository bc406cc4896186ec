package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList

import android.os.Parcelable
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InterruptionType(
    val id: String,
    val kod_preruseni: String,
    val nazev_preruseni: String,
    val pocitat_do_doby: String
) : Parcelable {
    fun toMappedActivityType(): MappedActivityType{
        // countInTotalBreakTime is true only for the exact string "1". Any other value, such as
        // "0" or " 1", gives false.
        return MappedActivityType(
            id = id,
            code = kod_preruseni,
            name = nazev_preruseni,
            countInTotalBreakTime = pocitat_do_doby == "1",
        )
    }
}
