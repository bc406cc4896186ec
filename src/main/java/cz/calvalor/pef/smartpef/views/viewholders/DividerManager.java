package cz.calvalor.pef.smartpef.views.viewholders;

import android.view.View;

public class DividerManager {

    /**
     * When items list is ended, the last item
     * has invisible divider view under it
     */
    public static void showDivider(View divider, int listSize, int itemPosition) {
        // Only the last position hides its divider. With listSize 0 the check compares against -1,
        // so no position hides it.
        if (listSize - 1 == itemPosition) {
            // GONE also drops the divider's space, so the last row ends flush.
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
