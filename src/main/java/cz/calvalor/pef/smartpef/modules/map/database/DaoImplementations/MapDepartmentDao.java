/*
 * Reads and writes departments in the map_departments table, mapping each Department field to its
 * own column through the Context given to the constructor. insertDepartment tries an insert and,
 * if that throws, updates the row whose object_id matches, so it works as insert-or-update. Single
 * lookups by id and the full list, sorted by name, both turn each cursor row into a Department
 * through cursorToEntity.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapDepartmentsDao;
import cz.calvalor.pef.smartpef.modules.map.model.Department;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapDepartmentDao implements IMapDepartmentsDao {

    private Context context;

    public MapDepartmentDao(Context context) {
        this.context = context;
    }

    /**
     * Method for inserting Department to database
     *
     * @param department we insert
     */
    @Override
    public void insertDepartment(Department department) {
        // Any exception from the insert, whatever its cause, falls through to the update.
        try {
            DatabaseProvider.insert(context, "map_departments", entityToContentValues(department));
        } catch (Exception exception) {
            // LIKE with no wildcard in the argument matches the id text exactly, e.g. id 42
            // selects only the row whose object_id reads 42.
            String selection = "object_id LIKE ?";
            String[] selectionArgs = {String.valueOf(department.getId())};
            DatabaseProvider.update(context, "map_departments", entityToContentValues(department), selection, selectionArgs);
        }
    }

    /**
     * Method for returning department with same id
     *
     * @param code identifying department
     * @return department with same id
     */
    @Override
    public Department getDepartment(Long code) {
        // The id is embedded directly in the selection, and the query is made with no separate
        // arguments.
        String selectionString = "object_id = '" + code + "'";
        String[] selectionArgs = {String.valueOf(code)};

        Cursor cursor = DatabaseProvider.query(context, "map_departments", selectionString, null);

        Department department = null;
        // Takes only the first row; object_id is unique, so there is at most one.
        if (cursor != null && cursor.moveToNext()) {
            department = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);
        return department;
    }

    /**
     * Method for getting all stored departments in database
     *
     * @return List of departments
     */
    @Override
    public List<Department> getDepartments() {
        List<Department> departments = new ArrayList<>();
        // Sorted by name ascending, an order the name-led departments_index can serve.
        Cursor cursor = DatabaseProvider.query(context, "map_departments", null, null, null, null, null, "name ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Department department = cursorToEntity(cursor);
                departments.add(department);
            }

        }
        CursorUtils.closeCursor(cursor);
        return departments;
    }

    /**
     * Method for transferring Cursor position into Department Object
     *
     * @param cursor - cursor
     * @return Department Object
     */
    @Override
    public Department cursorToEntity(Cursor cursor) {
        // name_search is not read back; it is only written for searching.
        Department department = new Department();
        department.setName(cursor.getString(cursor.getColumnIndex("name")));
        department.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        department.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        department.setHead(cursor.getLong(cursor.getColumnIndex("head")));
        department.setSecretary(cursor.getLong(cursor.getColumnIndex("secretary")));
        department.setId(cursor.getLong(cursor.getColumnIndex("object_id")));
        return department;
    }

    /**
     * Method for transforming object Department into ContentValues representation
     *
     * @param entity Department
     * @return ContentValues
     */
    @Override
    public ContentValues entityToContentValues(Department entity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("object_id", entity.getId());
        contentValues.put("name", entity.getName());
        // Lowercased, accent-stripped copy of the name for matching, e.g. Účetnictví becomes
        // ucetnictvi. The name must be non-null or toLowerCase throws, and because this runs again
        // in the update fallback, that exception escapes the method.
        contentValues.put("name_search", StringUtils.stripAccents(entity.getName().toLowerCase()));
        contentValues.put("description", entity.getDescription());
        contentValues.put("head", entity.getHead());
        contentValues.put("url", entity.getUrl());
        contentValues.put("secretary", entity.getSecretary());
        return contentValues;
    }

    @Override
    public ContentValues entityToUpdateContentValues(Department entity) {
        return null;
    }
}
