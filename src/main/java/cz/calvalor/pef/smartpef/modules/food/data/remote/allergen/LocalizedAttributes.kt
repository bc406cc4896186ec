/*
 * Wraps one localized description and implements Parcelable by hand, writing and reading that
 * single string.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote.allergen

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class LocalizedAttributes(
    val description: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in step with createFromParcel's single readString.
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<LocalizedAttributes> {
        override fun createFromParcel(parcel: Parcel): LocalizedAttributes {
            // Throws if the parcel holds a null string at this position.
            return LocalizedAttributes(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocalizedAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
