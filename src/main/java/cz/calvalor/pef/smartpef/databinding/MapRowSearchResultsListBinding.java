/*
 * Gives typed access to the circular view, title and description of a map_row_search_results_list
 * row, whose root is a CardView. inflate builds the row and passes its root to bind, which
 * requires all three children by ID before constructing the binding and throws on the first one
 * missing.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class MapRowSearchResultsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularView circularView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private MapRowSearchResultsListBinding(@NonNull CardView rootView,
      @NonNull CircularView circularView, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.circularView = circularView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRowSearchResultsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRowSearchResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching layout params while inflate still
    // returns the root itself.
    View root = inflater.inflate(R.layout.map_row_search_results_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRowSearchResultsListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run circularView, description, title; a row missing both description and title is
    // reported as missing description.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CardView fails with ClassCastException here, after all three lookups
      // succeeded.
      return new MapRowSearchResultsListBinding((CardView) rootView, circularView, description,
          title);
    }
    // Resolves the failing id to its resource name, such as one ending in id/title, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
