package cz.calvalor.pef.smartpef.common.search;

/**
 * What a search toolbar reports to its screen (see SearchManager).
 */
public interface SearchListener {

    void onBackButtonPressed();

    /**
     * Called on every change of the search text, with the whole text.
     */
    void onSearchTextChange(String text);

    /**
     * Called when the user confirms the search from the keyboard.
     */
    void onSearch(String finalSearch);
}
