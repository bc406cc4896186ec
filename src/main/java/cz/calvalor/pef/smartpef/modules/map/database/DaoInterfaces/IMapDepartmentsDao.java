/*
 * Declares the access contract for Department records: lookup by Long id, listing and insertion.
 * Implementers also take on the ICursorToEntity and IEntityToContentValues contracts for
 * Department.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.map.model.Department;

import java.util.List;

public interface IMapDepartmentsDao extends ICursorToEntity<Department>, IEntityToContentValues<Department> {
    Department getDepartment(Long id);
    List<Department> getDepartments();
    void insertDepartment(Department department);
}
