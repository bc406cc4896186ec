/*
 * Holds one department record as a mutable bean that can be written whole with java.io
 * serialization. The empty constructor and the getter and setter pairs let a caller fill it field
 * by field. Nothing is checked, so any field, including id, may stay null.
 */
package cz.calvalor.pef.smartpef.modules.map.model;

import java.io.Serializable;

/**
 * A department of the map data: its name, description, web page and the person ids of its head
 * and secretary.
 */
public class Department implements Serializable {

    private Long id;
    private String name;
    private String description;
    private String url;
    /**
     * Both ids are boxed Longs, so a department without a head or secretary keeps null rather than
     * 0.
     */
    private Long head;
    private Long secretary;

    public Department() {
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getHead() {
        return head;
    }

    public void setHead(Long head) {
        this.head = head;
    }

    public Long getSecretary() {
        return secretary;
    }

    public void setSecretary(Long secretary) {
        this.secretary = secretary;
    }

    @Override
    public String toString() {
        // Leaves out description and url, so two departments that differ only there print the
        // same.
        return "Department{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", head=" + head +
                ", secretary=" + secretary +
                '}';
    }
}
