package cz.calvalor.pef.smartpef.modules.todo.model

/**
 * id defaults to -1, not null. placeId and notificationId are kept apart from taskPlace and
 * notification.
 */
data class TodoTask (
    var id: Long? = -1,
    var title: String? = null,
    var datetime: Long? = null,
    var taskCompleted: Boolean? = false,
    var taskPlace: TaskPlace? = null,
    var wholeDay: Boolean? = false,
    var placeId: Long? = null,
    var notificationId: Long? = null,
    var notification: TaskNotification? = null
)
