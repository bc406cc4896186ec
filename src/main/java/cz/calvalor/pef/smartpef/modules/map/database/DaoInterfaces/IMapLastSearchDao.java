/*
 * Declares storage of recent map searches as rows pairing an object id with an integer object
 * type, read back as MapItem values. Rows are added, updated by row id, removed singly or as the
 * last item, and located by type and object id.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;
import cz.calvalor.pef.smartpef.modules.map.model.search.MapSearchResult;

import java.util.List;

public interface IMapLastSearchDao extends ICursorToEntity<MapSearchResult>, IEntityToContentValues<MapSearchResult> {
    List<MapItem> getAllItems();
    /**
     * The first argument is the row's primitive long key, separate from the boxed objectId of the
     * stored item.
     */
    void update(long id, Long objectId, int objectType);
    void add(Long objectId, int objectType);
    void deleteLastItem();
    void remove(long id);
    /**
     * Returns a primitive long, so a missing row cannot be reported as null.
     */
    long getItemID(int objectType, Long objectId);
}
