/*
 * An immutable report made only of plain values that cannot be null, where photos appear just as a
 * count with no image lists.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data.model

data class ReportRequest(
    val archived: Boolean,

    val description: String,

    val location: String,

    val photosCount: Int,

    val response: String,

    val state: String,

    val target: String,

    val type:String,

    val urgency: String
)
