package cz.calvalor.pef.smartpef.modules.map.model.map;

import java.io.Serializable;

/**
 * Common base of everything the map lists and searches: buildings, map objects and persons.
 */
public abstract class MapItem implements Serializable {
}
