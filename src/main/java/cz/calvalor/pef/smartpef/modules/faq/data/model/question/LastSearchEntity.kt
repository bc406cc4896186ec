package cz.calvalor.pef.smartpef.modules.faq.data.model.question

/**
 * id defaults to null, so an instance can be built without one.
 */
data class LastSearchEntity(
    var id: Long? = null,
    var objectID: String,
    var timestamp: String
)
