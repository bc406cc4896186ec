/*
 * Represents one interruption type as four strings, maps it to a MappedActivityType, and
 * implements Parcelable so it can pass through a Parcel. writeToParcel and createFromParcel must
 * keep the same field order: id, kod_preruseni, nazev_preruseni, pocitat_do_doby.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList

import android.os.Parcel
import android.os.Parcelable
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType

data class InterruptionType(
    val id: String,
    val kod_preruseni: String,
    val nazev_preruseni: String,
    val pocitat_do_doby: String
) : Parcelable {
    fun toMappedActivityType(): MappedActivityType{
        // countIntoWorkTime is true only for the exact string "1". Any other value, such as
        // "0" or " 1", gives false.
        return MappedActivityType(
            id = id,
            activityCode = kod_preruseni,
            activityName = nazev_preruseni,
            countIntoWorkTime = pocitat_do_doby == "1",
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the four strings in constructor order. Any change to this order must be matched in
     * createFromParcel, or the values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(kod_preruseni)
        parcel.writeString(nazev_preruseni)
        parcel.writeString(pocitat_do_doby)
    }

    companion object CREATOR : Parcelable.Creator<InterruptionType> {
        /**
         * Reads the strings back in write order; each !! throws if a read returns null.
         */
        override fun createFromParcel(parcel: Parcel): InterruptionType {
            return InterruptionType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InterruptionType?> {
            return arrayOfNulls(size)
        }
    }
}
