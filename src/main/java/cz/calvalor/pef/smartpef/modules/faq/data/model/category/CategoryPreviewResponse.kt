/*
 * Carries a category's id, icon name and a map of localized attributes through Android Parcels.
 * writeToParcel writes the id, the icon name, the map size, and then each key followed by that
 * entry's CategoryLocalizedAttributes fields. The private constructor reads them back in the same
 * order, so both sides must change together.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.category

import android.os.Parcel
import android.os.Parcelable

class CategoryPreviewResponse(
    var id: Long,
    var iconName: String,
    var localizedAttributes: HashMap<String, CategoryLocalizedAttributes>
) : Parcelable{
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        HashMap<String, CategoryLocalizedAttributes>().also { map ->
            val size = parcel.readInt()
            repeat(size) {
                // toString turns a null key into the text "null" rather than throwing.
                val key = parcel.readString().toString()
                val value = CategoryLocalizedAttributes.CREATOR.createFromParcel(parcel)
                map[key] = value
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(iconName)
        // The count tells the reader how many key and value pairs follow, so an empty map writes 0
        // and reads back empty.
        parcel.writeInt(localizedAttributes.size)
        for ((key, value) in localizedAttributes) {
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryPreviewResponse> {
        override fun createFromParcel(parcel: Parcel): CategoryPreviewResponse {
            return CategoryPreviewResponse(parcel)
        }

        override fun newArray(size: Int): Array<CategoryPreviewResponse?> {
            return arrayOfNulls(size)
        }
    }
}
