/*
 * Binds the classroom detail screen, whose CoordinatorLayout root holds two included layouts, each
 * wrapped in its own binding. bind first finds the root of the content include by id and passes it
 * to MapContentClassroomDetailBinding.bind. It then does the same for toolbarLayout with
 * CommonCollapsingToolbarBinding.bind. The resulting bindings become the content and toolbarLayout
 * fields. If either include root is missing, bind throws a NullPointerException naming its id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapActivityClassroomDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapContentClassroomDetailBinding content;

  /**
   * Holds the same object that getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout mapPlaceDetailContainer;

  @NonNull
  public final CommonCollapsingToolbarBinding toolbarLayout;

  private MapActivityClassroomDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapContentClassroomDetailBinding content,
      @NonNull CoordinatorLayout mapPlaceDetailContainer,
      @NonNull CommonCollapsingToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.content = content;
    this.mapPlaceDetailContainer = mapPlaceDetailContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityClassroomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityClassroomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.map_activity_classroom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityClassroomDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // An exception thrown by this nested bind propagates out of bind unchanged, before
      // toolbarLayout is ever looked up.
      MapContentClassroomDetailBinding binding_content = MapContentClassroomDetailBinding.bind(content);

      // The root doubles as mapPlaceDetailContainer, so no lookup is needed. If the root is not a
      // CoordinatorLayout, this cast fails with ClassCastException.
      CoordinatorLayout mapPlaceDetailContainer = (CoordinatorLayout) rootView;

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonCollapsingToolbarBinding binding_toolbarLayout = CommonCollapsingToolbarBinding.bind(toolbarLayout);

      return new MapActivityClassroomDetailBinding((CoordinatorLayout) rootView, binding_content,
          mapPlaceDetailContainer, binding_toolbarLayout);
    }
    // Only content or toolbarLayout can be named here, because the container has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
