/*
 * Binds the department detail screen, a CoordinatorLayout root holding a collapsing toolbar
 * include and a content include, each turned into its nested binding. bind looks up
 * collapsingToolbar and then content by id and binds each through its own class. Only after that
 * does it cast the root, which also fills personActivityCoordinatorLayout. The first include that
 * is not found is reported by id in a NullPointerException.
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

public final class MapActivityDepartmentDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommonCollapsingToolbarBinding collapsingToolbar;

  @NonNull
  public final MapContentDepartmentDetailBinding content;

  /**
   * Refers to the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout personActivityCoordinatorLayout;

  private MapActivityDepartmentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonCollapsingToolbarBinding collapsingToolbar,
      @NonNull MapContentDepartmentDetailBinding content,
      @NonNull CoordinatorLayout personActivityCoordinatorLayout) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.personActivityCoordinatorLayout = personActivityCoordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityDepartmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityDepartmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.map_activity_department_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityDepartmentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      View collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      // An exception from this nested bind leaves bind immediately, so content is then never
      // looked up.
      CommonCollapsingToolbarBinding binding_collapsingToolbar = CommonCollapsingToolbarBinding.bind(collapsingToolbar);

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      MapContentDepartmentDetailBinding binding_content = MapContentDepartmentDetailBinding.bind(content);

      // The cast happens only after both includes are bound. A root of another type therefore
      // fails here with ClassCastException rather than earlier.
      CoordinatorLayout personActivityCoordinatorLayout = (CoordinatorLayout) rootView;

      return new MapActivityDepartmentDetailBinding((CoordinatorLayout) rootView,
          binding_collapsingToolbar, binding_content, personActivityCoordinatorLayout);
    }
    // id is either collapsingToolbar or content, the only two lookups that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
