/*
 * Renders mixed search results, people and indoor or outdoor map objects, as rows with a colored
 * circular icon, a title and an optional description line. A tapped result is forwarded to the
 * listener. onBindViewHolder picks the rendering from the item's runtime type. People get a name
 * and a fixed user icon. Map objects get a color, an icon and a fallback title derived from their
 * type string, and indoor points and polygons also get a description from MapLabelsUtils. The
 * lastSearch flag is only stored and exposed through its getter and setter.
 */
package cz.calvalor.pef.smartpef.modules.map.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes;
import cz.calvalor.pef.smartpef.modules.map.listeners.MapSearchResultOnClickListener;
import cz.calvalor.pef.smartpef.modules.map.model.Person;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.symbology.ColorUtils;
import cz.calvalor.pef.smartpef.modules.map.symbology.PointSymbologyUtil;
import cz.calvalor.pef.smartpef.modules.map.utils.MapLabelsUtils;
import cz.calvalor.pef.smartpef.modules.map.utils.MapStringUtils;

import java.util.List;

public class MapSearchResultsAdapter extends RecyclerView.Adapter<MapSearchResultViewHolder> {

    private Activity context;
    private List<MapItem> searchResults;
    private MapSearchResultOnClickListener listener;
    /**
     * Binding never reads this flag; it is kept only for callers.
     */
    private boolean lastSearch;

    public MapSearchResultsAdapter(Activity context, List<MapItem> searchResults, boolean lastSearch, MapSearchResultOnClickListener listener) {
        this.searchResults = searchResults;
        this.context = context;
        this.lastSearch = lastSearch;
        this.listener = listener;
    }

    @Override
    public MapSearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_row_search_results_list, parent, false);
        return new MapSearchResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MapSearchResultViewHolder holder, int position) {
        MapItem result = searchResults.get(position);
        if (result instanceof Person){
            Person person = (Person)result;
            // Prefers "Surname, FirstName" when both parts are non-empty, so surname A and first
            // name B give "A, B". Otherwise the full name is used, and failing that a localized
            // unknown-person text.
            if (person.getSurname() != null && !person.getSurname().isEmpty() && person.getFirstName() != null && !person.getFirstName().isEmpty()){
                holder.title.setText(person.getSurname() +", "+ person.getFirstName());
            } else if (person.getFullName() != null && !person.getFullName().isEmpty()){
                holder.title.setText(person.getFullName());
            } else {
                holder.title.setText(this.context.getString(R.string.common_unknown_person));
            }

            holder.icon.setImage(this.context.getDrawable(R.drawable.ic_user));
            // People never show a description, and hiding it here also undoes the visibility left
            // by a recycled map-object row.
            holder.description.setVisibility(View.GONE);
            holder.icon.setCircleBackgroundColor(ContextCompat.getColor(this.context,R.color.person));
            holder.icon.setImageTintColor(ContextCompat.getColor(this.context,android.R.color.white));

        } else if (result instanceof MapIndoorPoint || result instanceof MapIndoorPolygon || result instanceof MapOutdoorPoint){
            holder.icon.setCircleBackgroundColor(ContextCompat.getColor(this.context, ColorUtils.getSearchResultColor(((MapObject)result).getType())));
            holder.icon.setImageTintColor(ContextCompat.getColor(this.context,android.R.color.white));

            MapObject object = (MapObject)result;
            // A null or empty name falls back to a localized label for the object's type, resolved
            // through the application context rather than the activity.
            if (object.getName() != null && !object.getName().equals("")){
                holder.title.setText(MapStringUtils.getTitle(object.getName(),object.getNickname()));
            } else {
                holder.title.setText(MapObjectTypes.getTypeBasedOnString(SmartPEFApplication.getAppContext(),object.getType()));
            }

            // The icon is chosen by the same type string that chose the circle color, through
            // PointSymbologyUtil's per-type configuration.
            PointSymbologyUtil.PointConfig pointConfig = PointSymbologyUtil.getPointConfig(object.getType());
            holder.icon.setImage(this.context.getDrawable(pointConfig.resource));

            // Only indoor polygons and points have a description, and outdoor points hide the line
            // so that a reused row shows no leftover text.
            if (result instanceof MapIndoorPolygon){
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(MapLabelsUtils.getIndoorPolygonDescription(this.context,(MapIndoorPolygon)result));
            } else if (result instanceof MapIndoorPoint){
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(MapLabelsUtils.getIndoorPointDescription(this.context,(MapIndoorPoint)result));
            } else {
                holder.description.setVisibility(View.GONE);
            }
        } else {
            // Other MapItem types only have their description cleared and hidden; title and icon
            // are not set in this branch.
            holder.description.setText(null);
            holder.description.setVisibility(View.GONE);
        }

        // The listener receives the item captured at bind time, not one looked up again by adapter
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearchResultClick(result);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    public boolean isLastSearch() {
        return lastSearch;
    }

    /**
     * Changing the flag does not rebind or alter any rows.
     */
    public void setLastSearch(boolean lastSearch) {
        this.lastSearch = lastSearch;
    }
}
