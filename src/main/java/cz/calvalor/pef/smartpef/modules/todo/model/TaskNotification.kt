package cz.calvalor.pef.smartpef.modules.todo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * datetime has no default, so every notification needs a time; notificationID defaults to 0.
 */
@Entity(tableName = "TodoNotification")
data class TaskNotification (
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var datetime: Long,
    var notificationID: Int = 0
)
