/*
 * Gives typed access to the background and icon image views of the map_icon_marker_outdoor layout,
 * whose root is a RelativeLayout. inflate builds the layout and passes the root to bind, which
 * requires both children by ID before constructing the binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapIconMarkerOutdoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markerBackground;

  @NonNull
  public final ImageView markerIcon;

  private MapIconMarkerOutdoorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerBackground, @NonNull ImageView markerIcon) {
    this.rootView = rootView;
    this.markerBackground = markerBackground;
    this.markerIcon = markerIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapIconMarkerOutdoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and root layout attributes from the XML
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapIconMarkerOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_icon_marker_outdoor, parent, false);
    // Adding before bind leaves the root in the parent even if a child is then found missing.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapIconMarkerOutdoorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // marker_background is looked up first, so when both images are absent the error reports
    // marker_background.
    missingId: {
      id = R.id.marker_background;
      ImageView markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a RelativeLayout, with both children
      // present, fails with ClassCastException.
      return new MapIconMarkerOutdoorBinding((RelativeLayout) rootView, markerBackground,
          markerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
