/*
 * An immutable report record that adds id, firebaseId, number, author, created and lastUpdate
 * fields plus image id and URL lists. Unlike ReportRequest, its location, response and urgency
 * fields can be null, so readers must handle null.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data.model

data class ReportResponse(
    val archived: Boolean,

    val author: String,

    val created: Long,

    val description: String,

    val firebaseId: String,

    val id: Int,

    val imageIds: List<Int>,

    val imageUrls: List<String>,

    val lastUpdate: Long,

    val location: String?,

    val number: Int,

    val photosCount: Int,

    val response: String?,

    val state: String,

    val target: String,

    val type: String,

    val urgency: String?,
)
