/*
 * Carries a question's category preview through Android Parcels: id, categoryID, icon name and a
 * map from key to QuestionLocalizedAttributes. writeToParcel emits the two longs, the icon name,
 * the entry count, and then each key followed by its attributes. The private constructor, reached
 * through CREATOR, consumes the same sequence, so any change on one side needs the matching change
 * on the other.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.question

import android.os.Parcel
import android.os.Parcelable

data class QuestionCategoryPreviewResponse(
    var id: Long,
    var categoryID: Long,
    var iconName: String,
    var localizedAttributes: HashMap<String, QuestionLocalizedAttributes>
): Parcelable{
    /**
     * Reads in exactly writeToParcel's order: id, categoryID, iconName, count, then key and
     * attributes per entry.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        HashMap<String, QuestionLocalizedAttributes>().also { map ->
            val size = parcel.readInt()
            repeat(size) {
                // toString turns a null key into the string "null" instead of throwing.
                val key = parcel.readString().toString()
                val value = QuestionLocalizedAttributes.CREATOR.createFromParcel(parcel)
                map[key] = value
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(categoryID)
        parcel.writeString(iconName)
        parcel.writeInt(localizedAttributes.size)
        for ((key, value) in localizedAttributes) {
            parcel.writeString(key)
            // Attributes are written inline rather than as a nested Parcelable, matching the
            // direct CREATOR.createFromParcel call that reads them.
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionCategoryPreviewResponse> {
        override fun createFromParcel(parcel: Parcel): QuestionCategoryPreviewResponse {
            return QuestionCategoryPreviewResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuestionCategoryPreviewResponse?> {
            return arrayOfNulls(size)
        }
    }
}
