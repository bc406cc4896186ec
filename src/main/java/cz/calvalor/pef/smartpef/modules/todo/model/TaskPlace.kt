package cz.calvalor.pef.smartpef.modules.todo.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field defaults to null, so TaskPlace() is a valid empty place.
 */
@Entity(tableName = "TodoPlace")
data class TaskPlace(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var name: String? = null,
    var serverID: String? = null
)
