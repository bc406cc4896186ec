package cz.calvalor.pef.smartpef.modules.todo.model

/**
 * Every field defaults to null, so TaskPlace() is a valid empty place.
 */
data class TaskPlace(
    var id: Long? = null,
    var name: String? = null,
    var serverID: String? = null
)
