/*
 * Binds one building entry in the map's building selection list: a CardView holding an icon, a
 * name, a subtitle and an inner circular card. Inflating with a parent and attachToParent false
 * gives the root layout parameters from that parent without adding it. bind then performs the id
 * lookups once, so the four child views can be read from the holder directly. The CardView root is
 * also exposed as buildingCard.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapBuildingSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root, because bind casts rather than searches. buildingCard and getRoot
   * therefore return one view.
   */
  @NonNull
  public final CardView buildingCard;

  @NonNull
  public final ImageView buildingIconIV;

  @NonNull
  public final TextView buildingNameTV;

  @NonNull
  public final TextView buildingSubtitleTV;

  /**
   * A second CardView found as a child by id, distinct from buildingCard and the root.
   */
  @NonNull
  public final CardView circularViewCV;

  private MapBuildingSelectionListItemBinding(@NonNull CardView rootView,
      @NonNull CardView buildingCard, @NonNull ImageView buildingIconIV,
      @NonNull TextView buildingNameTV, @NonNull TextView buildingSubtitleTV,
      @NonNull CardView circularViewCV) {
    this.rootView = rootView;
    this.buildingCard = buildingCard;
    this.buildingIconIV = buildingIconIV;
    this.buildingNameTV = buildingNameTV;
    this.buildingSubtitleTV = buildingSubtitleTV;
    this.circularViewCV = circularViewCV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBuildingSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBuildingSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done by addView only when requested. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.map_building_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBuildingSelectionListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CardView throws ClassCastException before
      // any id is checked.
      CardView buildingCard = (CardView) rootView;

      // Children are checked in this order: icon, name, subtitle, circular card. The earliest one
      // absent is the one reported.
      id = R.id.buildingIconIV;
      ImageView buildingIconIV = ViewBindings.findChildViewById(rootView, id);
      if (buildingIconIV == null) {
        break missingId;
      }

      id = R.id.buildingNameTV;
      TextView buildingNameTV = ViewBindings.findChildViewById(rootView, id);
      if (buildingNameTV == null) {
        break missingId;
      }

      id = R.id.buildingSubtitleTV;
      TextView buildingSubtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (buildingSubtitleTV == null) {
        break missingId;
      }

      id = R.id.circularViewCV;
      CardView circularViewCV = ViewBindings.findChildViewById(rootView, id);
      if (circularViewCV == null) {
        break missingId;
      }

      return new MapBuildingSelectionListItemBinding((CardView) rootView, buildingCard,
          buildingIconIV, buildingNameTV, buildingSubtitleTV, circularViewCV);
    }
    // Converts the id of the first missing child to its resource name. For example, a row lacking
    // buildingSubtitleTV reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
