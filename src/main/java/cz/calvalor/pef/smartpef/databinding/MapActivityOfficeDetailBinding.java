/*
 * Binds the office detail layout, whose CoordinatorLayout root contains an included content layout
 * and an included toolbar layout. inflate creates the root, and bind resolves content and
 * toolbarLayout by id. Each found view is delegated to its own binding class, so this holder
 * exposes nested bindings rather than raw views. The root also serves as
 * personActivityCoordinatorLayout.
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

public final class MapActivityOfficeDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapContentOfficeDetailBinding content;

  @NonNull
  public final CoordinatorLayout personActivityCoordinatorLayout;

  /**
   * Nested binding for the included toolbar. CommonToolbarBinding.bind runs on the found view, so
   * that layout's own required children must also exist or binding fails there.
   */
  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private MapActivityOfficeDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapContentOfficeDetailBinding content,
      @NonNull CoordinatorLayout personActivityCoordinatorLayout,
      @NonNull CommonToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.content = content;
    this.personActivityCoordinatorLayout = personActivityCoordinatorLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens through addView when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.map_activity_office_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityOfficeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      View content;
      id = R.id.content;
      content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      MapContentOfficeDetailBinding binding_content = MapContentOfficeDetailBinding.bind(content);

      // No lookup is made: the root itself is stored in this field, so a root that is not a
      // CoordinatorLayout fails with ClassCastException here.
      CoordinatorLayout personActivityCoordinatorLayout = (CoordinatorLayout) rootView;

      View toolbarLayout;
      id = R.id.toolbarLayout;
      toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      return new MapActivityOfficeDetailBinding((CoordinatorLayout) rootView, binding_content,
          personActivityCoordinatorLayout, binding_toolbarLayout);
    }
    // id holds either content or toolbarLayout, whichever lookup failed first, and it is converted
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
