package cz.calvalor.pef.smartpef.modules.map.model.map;

/**
 * Office polygon; its members come from the people buffer by the office's id.
 */
public class MapOffice extends MapIndoorPolygon {
}
