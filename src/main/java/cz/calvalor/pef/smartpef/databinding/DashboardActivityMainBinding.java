/*
 * Wraps the views of the dashboard_activity_main layout. inflate creates the layout, and bind
 * finds its two required children and hands each one to its own nested binding. The result exposes
 * the CoordinatorLayout root plus those two nested bindings, so callers reach the children through
 * the fields with no further lookups by ID.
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

public final class DashboardActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view found under R.id.content; tabLayout in the same way wraps
   * the view found under R.id.tabLayout.
   */
  @NonNull
  public final DashboardActivityContentBinding content;

  @NonNull
  public final CommonToolbarBinding tabLayout;

  private DashboardActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DashboardActivityContentBinding content, @NonNull CommonToolbarBinding tabLayout) {
    this.rootView = rootView;
    this.content = content;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from it. The
    // explicit addView below attaches only on request, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dashboard_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view: with content
    // found and tabLayout absent, the message names tabLayout. An exception thrown inside a nested
    // bind passes through uncaught, because only a null lookup leads to the message below.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      DashboardActivityContentBinding binding_content = DashboardActivityContentBinding.bind(content);

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_tabLayout = CommonToolbarBinding.bind(tabLayout);

      return new DashboardActivityMainBinding((CoordinatorLayout) rootView, binding_content,
          binding_tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
