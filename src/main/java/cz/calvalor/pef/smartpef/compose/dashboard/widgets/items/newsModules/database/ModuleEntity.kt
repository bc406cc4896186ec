package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesLocalizedAttributesDTO
import java.util.HashMap

@Entity(tableName = "modules")
@TypeConverters(DashboardHashMapConverter::class)
data class ModuleEntity(
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "moduleNewUntil") var moduleNewUntil: Long? = null,
    @ColumnInfo(name = "moduleImage") var moduleImage: Int? = null,
    @ColumnInfo(name = "showAgain") var showAgain: Boolean = true,
    @ColumnInfo(name = "moduleText") var localizedAttributes: MutableMap<String, NewModulesLocalizedAttributesDTO> = HashMap(),

) {
    /**
     * The id sits outside the constructor, so it is not part of the data class's equals, hashCode
     * or copy. Leaving it null lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long? = null
}
