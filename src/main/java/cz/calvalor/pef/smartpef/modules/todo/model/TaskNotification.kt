package cz.calvalor.pef.smartpef.modules.todo.model

/**
 * datetime has no default, so every notification needs a time; notificationID defaults to 0.
 */
data class TaskNotification (
    var id: Long? = null,
    var datetime: Long,
    var notificationID: Int = 0
)
