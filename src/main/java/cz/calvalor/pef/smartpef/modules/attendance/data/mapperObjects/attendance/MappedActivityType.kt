/*
 * Carries an activity type between Android components as a Parcel: writeToParcel flattens the four
 * fields, and the CREATOR companion rebuilds an instance by reading them back in the same order.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance

import android.os.Parcel
import android.os.Parcelable

data class MappedActivityType(
    val id: String,
    val activityCode: String,
    val activityName: String,
    val countIntoWorkTime: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MappedActivityType> {
        override fun createFromParcel(parcel: Parcel): MappedActivityType {
            // Reads must follow the write order in writeToParcel, three strings then one int, and
            // a null string fails at the !! assertion.
            return MappedActivityType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<MappedActivityType?> {
            return  arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(activityCode)
        parcel.writeString(activityName)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero value as true.
        parcel.writeInt(if(countIntoWorkTime) 1 else 0)
    }
}
