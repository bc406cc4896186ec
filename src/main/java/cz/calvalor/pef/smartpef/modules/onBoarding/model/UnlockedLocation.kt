/*
 * Room entity for the "locations" table, keyed by the locationId column, whose two nullable
 * integer-list fields are stored through IntListTypeConverter.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import cz.calvalor.pef.smartpef.modules.study.utils.IntListTypeConverter

@Entity(tableName = "locations")
@TypeConverters(IntListTypeConverter::class)
data class UnlockedLocation(
    @PrimaryKey
    @ColumnInfo(name = "locationId")
    var id: Int? = null,
    var locations: MutableList<Int>? = null,
    var testsDone: MutableList<Int>? = null,
)
