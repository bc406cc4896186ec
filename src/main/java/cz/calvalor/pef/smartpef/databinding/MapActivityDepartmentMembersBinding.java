/*
 * Binds a layout whose only referenced view is its CoordinatorLayout root, so the binding holds
 * nothing but that root. inflate inflates R.layout.map_activity_department_members and passes it
 * to bind, which checks the root for null and casts it.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;

public final class MapActivityDepartmentMembersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private MapActivityDepartmentMembersBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityDepartmentMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityDepartmentMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root instead of the parent.
    // Attaching is done explicitly just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_activity_department_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityDepartmentMembersBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only failure paths are two. A null root throws
    // NullPointerException with the message rootView. A root that is not a CoordinatorLayout fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapActivityDepartmentMembersBinding((CoordinatorLayout) rootView);
  }
}
