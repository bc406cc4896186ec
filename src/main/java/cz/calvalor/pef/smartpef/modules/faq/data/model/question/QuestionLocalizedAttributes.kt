/*
 * Holds one language's question and answer text, which Android can pass between components as a
 * Parcelable.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.question

import android.os.Parcel
import android.os.Parcelable

data class QuestionLocalizedAttributes(
    var question: String,
    var answer: String
    ): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Question is written before answer, and createFromParcel reads them in the same order, so
        // both sides must change together.
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuestionLocalizedAttributes> {
        override fun createFromParcel(parcel: Parcel): QuestionLocalizedAttributes {
            // Throws if either string read back is null.
            return QuestionLocalizedAttributes(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuestionLocalizedAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when it rebuilds the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionLocalizedAttributes> = Creator()
    }
}
