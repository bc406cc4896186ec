/*
 * Binds the main map screen, a CoordinatorLayout root holding the map container, an info window
 * container, a floor list with its card container, an indoor loading card, two floating action
 * buttons, a LoadingView and an included toolbar. inflate inflates R.layout.map_activity_map_main
 * and hands the root to bind. bind resolves the eight direct views and then the toolbar include by
 * id, in that order. The include's root is passed to CommonToolbarBinding.bind, so toolbarLayout
 * is a nested binding rather than a view. The first id not found is reported in a
 * NullPointerException, and no instance is built.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class MapActivityMapMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView indoorLoadingInfo;

  @NonNull
  public final FrameLayout infowindowContainer;

  @NonNull
  public final RecyclerView listOfFloor;

  @NonNull
  public final CardView listOfFloorsContainer;

  @NonNull
  public final FloatingActionButton locationFab;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FloatingActionButton mapFab;

  @NonNull
  public final LoadingView progressBar;

  /**
   * A nested binding built from the include's root view, so the toolbar's views are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private MapActivityMapMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView indoorLoadingInfo, @NonNull FrameLayout infowindowContainer,
      @NonNull RecyclerView listOfFloor, @NonNull CardView listOfFloorsContainer,
      @NonNull FloatingActionButton locationFab, @NonNull FrameLayout mapContainer,
      @NonNull FloatingActionButton mapFab, @NonNull LoadingView progressBar,
      @NonNull CommonToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.indoorLoadingInfo = indoorLoadingInfo;
    this.infowindowContainer = infowindowContainer;
    this.listOfFloor = listOfFloor;
    this.listOfFloorsContainer = listOfFloorsContainer;
    this.locationFab = locationFab;
    this.mapContainer = mapContainer;
    this.mapFab = mapFab;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityMapMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityMapMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent, for bind
    // to work on.
    View root = inflater.inflate(R.layout.map_activity_map_main, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityMapMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indoor_loading_info;
      CardView indoorLoadingInfo = ViewBindings.findChildViewById(rootView, id);
      if (indoorLoadingInfo == null) {
        break missingId;
      }

      id = R.id.infowindow_container;
      FrameLayout infowindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (infowindowContainer == null) {
        break missingId;
      }

      id = R.id.list_of_floor;
      RecyclerView listOfFloor = ViewBindings.findChildViewById(rootView, id);
      if (listOfFloor == null) {
        break missingId;
      }

      id = R.id.list_of_floors_container;
      CardView listOfFloorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listOfFloorsContainer == null) {
        break missingId;
      }

      id = R.id.location_fab;
      FloatingActionButton locationFab = ViewBindings.findChildViewById(rootView, id);
      if (locationFab == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_fab;
      FloatingActionButton mapFab = ViewBindings.findChildViewById(rootView, id);
      if (mapFab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById is generic, so the check against LoadingView happens at this assignment.
      // If the view with this id is of another class, this line throws ClassCastException.
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This nested bind runs last, after all eight direct views were found. Any exception it
      // throws propagates straight out of this bind.
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      // The root is cast to CoordinatorLayout only once everything has been found. A root of
      // another type fails here with ClassCastException.
      return new MapActivityMapMainBinding((CoordinatorLayout) rootView, indoorLoadingInfo,
          infowindowContainer, listOfFloor, listOfFloorsContainer, locationFab, mapContainer,
          mapFab, progressBar, binding_toolbarLayout);
    }
    // Example: if list_of_floor and map_fab are both absent, the third lookup breaks first, so
    // only list_of_floor is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
