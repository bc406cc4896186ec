/*
 * Gives typed access to the views of the map search layout: a header text, a hint container, two
 * recycler lists and a topics container. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child once, in a fixed order, and stops at the first one that
 * is absent. The finished object only holds these references and keeps no other state.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapContentMapSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout hintContainer;

  /**
   * This is the same object as the private root, because bind casts the root to fill it instead of
   * looking up a child.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final LinearLayout topicsContainer;

  private MapContentMapSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView headerText, @NonNull RelativeLayout hintContainer,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView searchResultRecyclerView,
      @NonNull RecyclerView tagsRecyclerView, @NonNull LinearLayout topicsContainer) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.hintContainer = hintContainer;
    this.nestedScrollView = nestedScrollView;
    this.searchResultRecyclerView = searchResultRecyclerView;
    this.tagsRecyclerView = tagsRecyclerView;
    this.topicsContainer = topicsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContentMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout parameters
   * for the root, and the add is done by hand just below. When attachToParent is true, the parent
   * must be non-null.
   */
  @NonNull
  public static MapContentMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_content_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapContentMapSearchBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so on the failure path it holds the id of the view that was
    // not found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw below, so no
    // lookup after the first missing view runs.
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a NestedScrollView, and it runs
      // only after the first two lookups have succeeded.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.searchResultRecyclerView;
      RecyclerView searchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.tagsRecyclerView;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicsContainer;
      LinearLayout topicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicsContainer == null) {
        break missingId;
      }

      return new MapContentMapSearchBinding((NestedScrollView) rootView, headerText, hintContainer,
          nestedScrollView, searchResultRecyclerView, tagsRecyclerView, topicsContainer);
    }
    // For example, if headerText is found but hintContainer is not, id still holds the
    // hintContainer id, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
