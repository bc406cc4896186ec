/*
 * Extends the basic list row holder with a header TextView. The header is found once by the given
 * id when the holder is built, and the setter can replace it.
 */
package cz.calvalor.pef.smartpef.views.viewholders;

import android.view.View;
import android.widget.TextView;

public class HeaderListRowViewHolder extends BasicListRowViewHolder {

    private TextView headerView;

    public HeaderListRowViewHolder(View itemView, int headerViewId) {
        super(itemView);
        headerView = (TextView) itemView.findViewById(headerViewId);
    }

    public TextView getHeaderView() {
        return headerView;
    }

    public void setHeaderView(TextView headerView) {
        this.headerView = headerView;
    }
}
