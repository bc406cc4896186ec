package cz.calvalor.pef.smartpef.modules.map.model.search;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * One category chip of the map search: its label, the search type it runs, its icon and colour.
 */
public class SearchCategory {

    private String name;
    private int searchType;
    @DrawableRes
    private int iconResourceID;
    @ColorRes
    private int color;

    public SearchCategory(String name, int searchType, @DrawableRes int iconResourceID, @ColorRes int color) {
        this.name = name;
        this.searchType = searchType;
        this.iconResourceID = iconResourceID;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getSearchType() {
        return searchType;
    }

    public int getIconResourceID() {
        return iconResourceID;
    }

    public int getColor() {
        return color;
    }
}
