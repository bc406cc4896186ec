package cz.calvalor.pef.smartpef.modules.timetable.database;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityDatabaseOperations;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Teacher;

/**
 * Interface for TeacherDao
 */
interface ITimetableTeacherDao extends IEntityDatabaseOperations<Teacher>, IEntityToContentValues<Teacher>, ICursorToEntity<Teacher> {
}
