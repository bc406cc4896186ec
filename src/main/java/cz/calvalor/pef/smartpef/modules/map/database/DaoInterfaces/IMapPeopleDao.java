/*
 * Declares access to Person records: lookup by Long id, listing, search by a query string, and
 * insertion. Implementers also take on the ICursorToEntity and IEntityToContentValues contracts
 * for Person.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.map.model.Person;

import java.util.List;

public interface IMapPeopleDao extends ICursorToEntity<Person>, IEntityToContentValues<Person> {
    Person getPerson(Long id);
    List<Person> getPeople();
    List<Person> search(String query);
    void insertPerson(Person person);
}
