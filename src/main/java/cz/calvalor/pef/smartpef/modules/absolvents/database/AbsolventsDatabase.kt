/*
 * Room database holding only the SearchedAbsolvent table at schema version 1 and handing out its
 * DAO; Room generates the concrete subclass.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent
import cz.calvalor.pef.smartpef.modules.absolvents.database.util.AbsolventsConverter as ReferencedLocalConverter

@Database(
    entities = [
        SearchedAbsolvent::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * The aliased converter lets Room store the entity's list columns.
 */
@TypeConverters(ReferencedLocalConverter::class)
abstract class AbsolventsDatabase: RoomDatabase() {
    abstract fun absolventsDao() : AbsolventsDao
}
