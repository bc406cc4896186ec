/*
 * RecyclerView adapter that shows one row per OpenHoursItem: the localized day name and that day's
 * intervals joined into text. Rows are inflated from map_open_hours_item_layout. The holder caches
 * its two TextViews, so binding only sets text. The adapter keeps the caller's list reference
 * rather than a copy, so list changes appear after the usual notify calls.
 */
package cz.calvalor.pef.smartpef.modules.map.openhours;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils;

import java.util.ArrayList;

public class OpenHoursAdapter extends RecyclerView.Adapter<OpenHoursAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<OpenHoursItem> openHoursItems;

    public OpenHoursAdapter(Context context, ArrayList<OpenHoursItem> openHoursItems) {
        this.context = context;
        this.openHoursItems = openHoursItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_open_hours_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OpenHoursItem openHoursItem = openHoursItems.get(position);
        // DateAndTimeUtils turns the item's day number into text, using the context given to the
        // constructor.
        holder.dayText.setText(DateAndTimeUtils.getDayOfTheWeekText(context, openHoursItem.getDay()));
        // An item with an empty interval list shows an empty string; its times list must be
        // non-null.
        holder.hours.setText(openHoursItem.getDayOpenHours());
    }

    @Override
    public int getItemCount() {
        return openHoursItems.size();
    }


    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView dayText;
        TextView hours;


        MyViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.day_of_week);
            hours = itemView.findViewById(R.id.hours);
        }
    }
}
