/*
 * Carries a category's localized name and makes it Parcelable, so Android can pass it inside a
 * Bundle or an Intent.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory

import android.os.Parcel
import android.os.Parcelable

data class FoodCategoryLocalizedAttributes(
    val name: String
): Parcelable {
    /**
     * Reads the name back in the order writeToParcel wrote it; a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodCategoryLocalizedAttributes> {
        override fun createFromParcel(parcel: Parcel): FoodCategoryLocalizedAttributes {
            return FoodCategoryLocalizedAttributes(parcel)
        }

        /**
         * Used for typed Parcelable arrays, whose slots all start as null.
         */
        override fun newArray(size: Int): Array<FoodCategoryLocalizedAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
