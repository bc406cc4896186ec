/*
 * Wraps the map_search_people_row_item layout, a CardView row with a ConstraintLayout, a
 * CircularView and two TextViews, and exposes each view as a final field. Both inflate overloads
 * funnel into bind. bind looks up the four children in a fixed order, then either builds the
 * holder or throws with the name of the first view it could not find.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class MapSearchPeopleRowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularView circularView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout mapPeopleSearchRow;

  @NonNull
  public final TextView title;

  private MapSearchPeopleRowItemBinding(@NonNull CardView rootView,
      @NonNull CircularView circularView, @NonNull TextView description,
      @NonNull ConstraintLayout mapPeopleSearchRow, @NonNull TextView title) {
    this.rootView = rootView;
    this.circularView = circularView;
    this.description = description;
    this.mapPeopleSearchRow = mapPeopleSearchRow;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchPeopleRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchPeopleRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so it gets the right layout params, but it is not
    // attached there. Attaching is done by hand only when attachToParent is true, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.map_search_people_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchPeopleRowItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the last ID tried
    // behind. For example, if circularView is found but description is not, the message names
    // R.id.description and title is never searched for.
    missingId: {
      id = R.id.circularView;
      CircularView circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mapPeopleSearchRow;
      ConstraintLayout mapPeopleSearchRow = ViewBindings.findChildViewById(rootView, id);
      if (mapPeopleSearchRow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so a layout with another root type throws
      // ClassCastException here.
      return new MapSearchPeopleRowItemBinding((CardView) rootView, circularView, description,
          mapPeopleSearchRow, title);
    }
    // getResourceName returns the full package:type/entry name, and it throws
    // Resources.NotFoundException itself if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
