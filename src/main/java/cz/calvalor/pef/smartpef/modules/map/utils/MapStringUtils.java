/*
 * Joins names into a title: "A" and "B" give "A - B", while a null or empty last name leaves just
 * the first name.
 */
package cz.calvalor.pef.smartpef.modules.map.utils;

public class MapStringUtils {

    public static String getTitle(String firstName, String lastName){
        StringBuilder builder = new StringBuilder();
        builder.append(firstName);
        if(lastName != null && !lastName.equals("")){
            builder.append(" - ");
            builder.append(lastName);
        }
        return builder.toString();
    }
}
