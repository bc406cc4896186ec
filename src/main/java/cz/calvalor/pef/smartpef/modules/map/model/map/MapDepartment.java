/*
 * An indoor point for a department that adds a numeric code and two person names. Gson fills head
 * from the JSON key person1 and secretary from person2 through the field annotations.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import com.google.gson.annotations.SerializedName;

public class MapDepartment extends MapIndoorPoint {

    private Long code;
    @SerializedName("person1")
    private String head;
    @SerializedName("person2")
    private String secretary;

    public Long getCode() {
        return code;
    }

    public void setCode(final Long code) {
        this.code = code;
    }

    @SerializedName("person1")
    public String getHead() {
        return head;
    }

    @SerializedName("person1")
    public void setHead(final String head) {
        this.head = head;
    }

    @SerializedName("person2")
    public String getSecretary() {
        return secretary;
    }

    @SerializedName("person2")
    public void setSecretary(final String secretary) {
        this.secretary = secretary;
    }
}
