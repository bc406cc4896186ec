/*
 * Holds one localized category name and carries it through Android Parcels: writeToParcel writes
 * the single string, and CREATOR rebuilds it through the private constructor.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.category

import android.os.Parcel
import android.os.Parcelable

data class CategoryLocalizedAttributes(
    var name: String
): Parcelable{
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryLocalizedAttributes> {
        override fun createFromParcel(parcel: Parcel): CategoryLocalizedAttributes {
            return CategoryLocalizedAttributes(parcel)
        }

        override fun newArray(size: Int): Array<CategoryLocalizedAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
