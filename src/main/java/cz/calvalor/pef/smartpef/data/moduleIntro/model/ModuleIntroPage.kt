/*
 * Gson model of one intro page. The key display_order maps to displayOrder, and only imageUrl is
 * nullable.
 */
package cz.calvalor.pef.smartpef.data.moduleIntro.model

import com.google.gson.annotations.SerializedName

data class ModuleIntroPage(
    val id: Int,
    @SerializedName("display_order")
    val displayOrder: Int,
    val imageUrl: String?,
    val title: String,
    val description: String
)
