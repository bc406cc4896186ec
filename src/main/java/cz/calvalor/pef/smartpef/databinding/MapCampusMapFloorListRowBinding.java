/*
 * Binds one row of the campus map floor list, a RelativeLayout with a single floor number text.
 * inflate creates the row, and bind checks that floor_number exists before building the holder.
 * getRoot returns the row itself.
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

public final class MapCampusMapFloorListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child the row exposes; the root itself needs no id lookup.
   */
  @NonNull
  public final TextView floorNumber;

  private MapCampusMapFloorListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView floorNumber) {
    this.rootView = rootView;
    this.floorNumber = floorNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapCampusMapFloorListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapCampusMapFloorListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment is done by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_campus_map_floor_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapCampusMapFloorListRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.floor_number;
      TextView floorNumber = ViewBindings.findChildViewById(rootView, id);
      if (floorNumber == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout but has a floor_number
      // child fails with ClassCastException rather than the missing-view error.
      return new MapCampusMapFloorListRowBinding((RelativeLayout) rootView, floorNumber);
    }
    // id can only be floor_number here, since it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
