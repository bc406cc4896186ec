package cz.calvalor.pef.smartpef.modules.food.data.remote.allergen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalizedAttributes(
    val description: String
) : Parcelable
