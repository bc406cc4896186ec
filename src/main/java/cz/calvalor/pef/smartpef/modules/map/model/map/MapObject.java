/*
 * Holds the data that every drawable map object shares and leaves the drawing to subclasses
 * through three abstract calls: show, hide and remove. The fields carry the texts, contacts and
 * open hours that detail views read. Clickable and searchable are plain flags that callers read.
 * zoomLevelToShow is protected and has no accessor here, so only a subclass or code in this
 * package sets and reads it.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import cz.calvalor.pef.smartpef.modules.map.openhours.OpenHoursItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base of every object drawn on the map (points and polygons): its identity, the details shown in
 * the info windows and detail screens, and the zoom level from which it is shown.
 */
public abstract class MapObject extends MapItem implements Serializable {

    private Long id;
    private String name;
    private String nickname;
    private String type;
    private String description;
    /**
     * Person id of the object's administrator ("person1" in the map data).
     */
    private Long admin;
    /**
     * Index into R.array.map_access_type, as text.
     */
    private String accessType;
    private String phone;
    private String email;
    private String url;
    /**
     * Has no initial value, so it stays null until setOpenHours is called, unlike Person's jobs,
     * which start empty.
     */
    private ArrayList<OpenHoursItem> openHours;
    /**
     * Both flags default to false, so an object is neither clickable nor searchable until it is
     * set.
     */
    private boolean clickable;
    private boolean searchable;

    /**
     * Stays 0f until a subclass assigns it.
     */
    protected float zoomLevelToShow;

    public MapObject() {
    }

    /**
     * Each subclass decides how showing, hiding and removing affect its own drawn shape. This
     * class keeps no map reference of its own.
     */
    public abstract void showMapObjectInTheMap();

    public abstract void hideMapObjectInTheMap();

    public abstract void removeMapObjectFromTheMap();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getAdmin() {
        return admin;
    }

    public void setAdmin(Long admin) {
        this.admin = admin;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change this object.
     */
    public ArrayList<OpenHoursItem> getOpenHours() {
        return openHours;
    }

    public void setOpenHours(ArrayList<OpenHoursItem> openHours) {
        this.openHours = openHours;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    @Override
    public String toString() {
        // Prints the id, the name, the type, the flags and the zoom level, but not the
        // description, the contacts or the open hours.
        return "MapObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", admin=" + admin +
                ", clickable=" + clickable +
                ", searchable=" + searchable +
                ", zoomLevelToShow=" + zoomLevelToShow +
                '}';
    }
}
