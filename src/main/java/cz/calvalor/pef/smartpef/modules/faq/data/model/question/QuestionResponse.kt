/*
 * Holds one question in the shape of a server response, with the question and answer text for each
 * language code kept in localizedAttributes.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.question

data class QuestionResponse(
    var categoryID: Long,
    var entryValidFrom: Long,
    var entryValidTo: Long,
    var hasTasks: Boolean,
    var hidden: Boolean,
    var id: Long,
    var lastUpdate: Long,
    var likeCount: Int,
    var localizedAttributes: HashMap<String, QuestionLocalizedAttributes>,
    var taskIDs: List<Int>,
    var viewCount: Int,
    var isLiked: Boolean = false
)
