/*
 * Declares subject storage on top of the shared CRUD and conversion contracts: listing, counting,
 * fetching one row or one date, and updating or deleting every row that shares a subject's special
 * ID.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityDatabaseOperations;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Subject;

import java.util.List;

/**
 * Database dao for schedule, about Timetable Subject
 */
public interface ITimetableSubjectDao extends IEntityDatabaseOperations<Subject>, IEntityToContentValues<Subject>, ICursorToEntity<Subject> {
    List<Subject> getAllItems();
    void removeAll();
    int getCount();
    int getCountOfSubjectsBySpecialKey(long ID);
    /**
     * Takes a whole Subject, but the implementation shown selects rows only by its special ID.
     */
    void removeAllWithSpecialID(Subject subject);
    Subject getItem(long ID);
    void updateAllWithSpecialID(Subject subject);
    List<Subject> getItemsByDate(long date);
}
