package cz.calvalor.pef.smartpef.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes

/**
 * What a local notification shows and which screen a tap opens: the activity named className,
 * started with intentValues as extras. Made with Builder; parcelable, so an alarm can carry it.
 *
 * @param color a colour resource id
 * @param tag the notification's id as text; alarms read it as a number
 * @param intentValues null until an intent item is added; without it a tap opens nothing
 */
data class NotificationDefinition(
    val title: String? = null,
    val text: String? = null,
    @ColorRes val color: Int? = null,
    val tag: String = "",
    val className: String? = null,
    val intentValues: Bundle? = null,
    val imageUrl: String? = null,
    val wantedDay: String? = null
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        text = parcel.readString(),
        color = parcel.readValue(Int::class.java.classLoader) as Int?,
        tag = parcel.readString() ?: "",
        className = parcel.readString(),
        intentValues = parcel.readBundle(NotificationDefinition::class.java.classLoader),
        imageUrl = parcel.readString(),
        wantedDay = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeValue(color)
        parcel.writeString(tag)
        parcel.writeString(className)
        parcel.writeBundle(intentValues)
        parcel.writeString(imageUrl)
        parcel.writeString(wantedDay)
    }

    override fun describeContents(): Int = 0

    class Builder(private val title: String?) {
        private var text: String? = null
        private var color: Int? = null
        private var tag: String = ""
        private var className: String? = null
        private var intentValues: Bundle? = null
        private var imageUrl: String? = null
        private var wantedDay: String? = null

        fun text(text: String?) = apply { this.text = text }

        fun color(@ColorRes color: Int) = apply { this.color = color }

        fun tag(tag: String) = apply { this.tag = tag }

        /**
         * The activity a tap opens, by class name.
         */
        fun intentClass(className: String) = apply { this.className = className }

        /**
         * An extra for the opened activity; Long, Int, String, Double and Boolean values are
         * kept, a null value is ignored.
         */
        fun addIntentItem(key: String, value: Any?) = apply {
            val values = intentValues ?: Bundle().also { intentValues = it }
            when (value) {
                is Long -> values.putLong(key, value)
                is Int -> values.putInt(key, value)
                is String -> values.putString(key, value)
                is Double -> values.putDouble(key, value)
                is Boolean -> values.putBoolean(key, value)
            }
        }

        /**
         * A picture loaded from the URL and shown as the large icon.
         */
        fun imageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }

        fun wantedDay(wantedDay: String?) = apply { this.wantedDay = wantedDay }

        fun build(): NotificationDefinition =
            NotificationDefinition(title, text, color, tag, className, intentValues, imageUrl, wantedDay)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationDefinition> {
            override fun createFromParcel(parcel: Parcel): NotificationDefinition = NotificationDefinition(parcel)

            override fun newArray(size: Int): Array<NotificationDefinition?> = arrayOfNulls(size)
        }
    }
}
