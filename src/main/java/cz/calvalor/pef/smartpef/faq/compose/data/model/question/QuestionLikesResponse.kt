/*
 * Holds one mutable like count as a response data model.
 */
package cz.calvalor.pef.smartpef.faq.compose.data.model.question

data class QuestionLikesResponse (
    var likeCount: Int
)
