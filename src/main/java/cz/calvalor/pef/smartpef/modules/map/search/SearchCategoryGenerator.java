package cz.calvalor.pef.smartpef.modules.map.search;

import android.content.Context;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.map.model.search.SearchCategory;
import cz.calvalor.pef.smartpef.modules.map.symbology.ColorUtils;

import java.util.ArrayList;

/**
 * This is main source of available categories in search, please, when you are adding new type,
 * add it also here.
 */
public class SearchCategoryGenerator {

    public static ArrayList<SearchCategory> getListOfSearchCategories(Context mContext) {
        ArrayList<SearchCategory> categories = new ArrayList<>();

        // The same number is both the category type and the ColorUtils colour key, so change both
        // together when adding or editing a category.
        categories.add(new SearchCategory(mContext.getString(R.string.map_category_office), 3, R.drawable.ic_office, ColorUtils.getColor(3)));
        categories.add(new SearchCategory(mContext.getString(R.string.map_category_classroom_and_laboratory), 2, R.drawable.ic_classroom, ColorUtils.getColor(2)));

        return categories;
    }
}
