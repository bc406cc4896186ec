package cz.calvalor.pef.smartpef.modules.todo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * id defaults to null, so Room generates it. placeId and notificationId are kept apart from taskPlace and
 * notification.
 */
@Entity
data class TodoTask (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "task_id")
    var id: Long? = null,
    var title: String? = null,
    var datetime: Long? = null,
    @ColumnInfo(name = "isDone")
    var taskCompleted: Boolean? = false,
    @Ignore
    var taskPlace: TaskPlace? = null,
    var wholeDay: Boolean? = false,
    var placeId: Long? = null,
    @ColumnInfo(name = "task_notification_id")
    var notificationId: Long? = null,
    @Ignore
    var notification: TaskNotification? = null
)
