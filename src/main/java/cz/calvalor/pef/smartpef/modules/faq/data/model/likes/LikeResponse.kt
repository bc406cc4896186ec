/*
 * Plain holder for a like's id, created, questionID and userId, with no logic.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.likes

data class LikeResponse(
    var created: Long,
    var id: Long,
    var questionID: Long,
    var userId: String
)
