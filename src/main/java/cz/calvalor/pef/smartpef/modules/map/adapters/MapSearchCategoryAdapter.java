/*
 * Shows search categories as tappable circular icons with labels and remembers which one was
 * picked. Each bound row takes its name, icon and circle color from its SearchCategory. The row
 * whose position equals selectedCategoryPosition gets the selected card background, and every
 * other row gets a transparent one. A tap stores the row's position and passes the category to the
 * listener, while clearSelection resets the mark to none.
 */
package cz.calvalor.pef.smartpef.modules.map.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.architecture.viewholder.BaseViewHolder;
import cz.calvalor.pef.smartpef.modules.map.listeners.MapSearchCategoryOnClickListener;
import cz.calvalor.pef.smartpef.modules.map.model.search.SearchCategory;
import cz.calvalor.pef.smartpef.views.CircularViewWithText;

import java.util.List;

public class MapSearchCategoryAdapter extends RecyclerView.Adapter<MapSearchCategoryAdapter.MapSearchViewHolder> {

    private Activity context;
    private List<SearchCategory> items;
    private MapSearchCategoryOnClickListener listener;

    /**
     * -1 means nothing is selected, because it never equals a bound position, which is always zero
     * or more.
     */
    private int selectedCategoryPosition = -1;

    public MapSearchCategoryAdapter(Activity context, List<SearchCategory> items, MapSearchCategoryOnClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MapSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_row_search_topic, parent, false);
        return new MapSearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MapSearchViewHolder holder, int position) {
        final SearchCategory category = items.get(position);

        holder.circularViewWithText.setText(category.getName());
        holder.circularViewWithText.setImage(context.getDrawable(category.getIconResourceID()));

        // Both branches set a background because a recycled holder would otherwise keep the
        // previous row's highlight.
        if (position == selectedCategoryPosition){
            holder.container.setCardBackgroundColor(ContextCompat.getColor(context,R.color.selected));
        } else {
            holder.container.setCardBackgroundColor(ContextCompat.getColor(context,android.R.color.transparent));

        }
        holder.circularViewWithText.setCircleColor(ContextCompat.getColor(context,category.getColor()));
        holder.circularViewWithText.setIconColor(ContextCompat.getColor(context,android.R.color.white));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position is used instead of the bound position,
                // which can be stale after items move. Setting the field does not redraw anything,
                // so the highlight changes only when rows are rebound.
                selectedCategoryPosition = holder.getAdapterPosition();
                listener.onCategoryClick(category);
            }
        });
    }

    public void clearSelection(){
        // Only the field is reset; rows already on screen keep their highlight until they are
        // rebound.
        selectedCategoryPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the icon-with-label view and the card around it, whose background marks selection.
     * Both are looked up once for each inflated row.
     */
    public class MapSearchViewHolder extends BaseViewHolder  {

        public CircularViewWithText circularViewWithText;
        public CardView container;

        public MapSearchViewHolder(View view) {
            super(view);

            circularViewWithText = (CircularViewWithText) view.findViewById(R.id.cvWithText);
            container = (CardView) view.findViewById(R.id.topicsContainer);
        }
    }

}
