/*
 * Gives typed access to the two text views of a map_open_hours_item_layout row, a RelativeLayout
 * root holding day_of_week and hours. inflate builds a row and passes it to bind, which requires
 * both children before constructing the binding. Each inflate call yields new views with a binding
 * of their own.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapOpenHoursItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView hours;

  private MapOpenHoursItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayOfWeek, @NonNull TextView hours) {
    this.rootView = rootView;
    this.dayOfWeek = dayOfWeek;
    this.hours = hours;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapOpenHoursItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapOpenHoursItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root itself; when attachToParent is true the row is appended
    // with addView, after the parent's existing children.
    View root = inflater.inflate(R.layout.map_open_hours_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapOpenHoursItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // day_of_week is checked before hours, so if both are missing only day_of_week is reported.
    missingId: {
      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      return new MapOpenHoursItemLayoutBinding((RelativeLayout) rootView, dayOfWeek, hours);
    }
    // getResourceName turns the failing id into a full resource name, such as one ending in
    // id/hours, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
