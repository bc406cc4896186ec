/*
 * Binds the activity_search_people layout, which exposes only its CoordinatorLayout root and no
 * child views. inflate creates the tree and passes it to bind. bind rejects a null view and casts
 * the root.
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

public final class ActivitySearchPeopleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivitySearchPeopleBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root; attachToParent true needs
   * a non-null parent.
   */
  @NonNull
  public static ActivitySearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPeopleBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail, so this check is the only guard against
    // a null view; its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CoordinatorLayout; any other type throws ClassCastException here.
    return new ActivitySearchPeopleBinding((CoordinatorLayout) rootView);
  }
}
