/*
 * Room row in table last_search: an objectID with its timestamp.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.question

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A null _id lets Room generate the key, and column id is unique, so objectID cannot repeat.
 */
@Entity(tableName = "last_search", indices = [Index(value = ["id"], unique = true)])
data class LastSearchEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long? = null,
    @ColumnInfo(name = "id")
    var objectID: String,
    var timestamp: String
)
