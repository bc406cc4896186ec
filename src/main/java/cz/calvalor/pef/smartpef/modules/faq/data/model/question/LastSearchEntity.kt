package cz.calvalor.pef.smartpef.modules.faq.data.model.question

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to null, so an instance can be built without one.
 */
@Entity(tableName = "last_search")
data class LastSearchEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var objectID: String,
    var timestamp: String
)
