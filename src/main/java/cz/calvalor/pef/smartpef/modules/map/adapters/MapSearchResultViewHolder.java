package cz.calvalor.pef.smartpef.modules.map.adapters;

import android.view.View;
import android.widget.TextView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder;
import cz.calvalor.pef.smartpef.views.CircularView;

/**
 * One row of the map search results: the type icon, the title and the placement line.
 */
public class MapSearchResultViewHolder extends BaseViewHolder {

    public CircularView icon;
    public TextView title;
    public TextView description;

    public MapSearchResultViewHolder(View view) {
        super(view);

        icon = (CircularView) view.findViewById(R.id.circularView);
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(R.id.description);
    }
}
