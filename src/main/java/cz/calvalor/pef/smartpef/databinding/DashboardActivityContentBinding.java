/*
 * Binds the dashboard_activity_content layout to public final fields: a NestedScrollView root
 * holding two ComposeViews and five views of the app's own dashboard types. inflate creates the
 * tree and passes the root to bind. bind requires all seven children by ID and stops at the first
 * missing one; otherwise it returns a binding whose nestedScrollView field is the root itself.
 * Every field of a returned binding is therefore non-null, so callers can configure each widget
 * without null checks.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news.DashboardNewModulesView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news.DashboardNewsView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable.DashboardTimetableView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo.DashboardTodoView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings.DashboardWarningView;

public final class DashboardActivityContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field and foodWidgetView have the same type and are told apart only by ID, so swapping
   * their IDs in the layout would swap which field each one fills without any error.
   */
  @NonNull
  public final ComposeView dashboardCategories;

  @NonNull
  public final DashboardNewModulesView dashboardNewModulesView;

  @NonNull
  public final DashboardNewsView dashboardNewsView;

  @NonNull
  public final DashboardTimetableView dashboardTimetableView;

  @NonNull
  public final DashboardTodoView dashboardTodoView;

  @NonNull
  public final DashboardWarningView dashboardWarningView;

  /**
   * Looked up with R.id.food_widget_view, so renaming that ID in the layout means changing this
   * lookup as well.
   */
  @NonNull
  public final ComposeView foodWidgetView;

  /**
   * The same object as rootView, filled by casting in bind rather than by an ID lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  private DashboardActivityContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView dashboardCategories,
      @NonNull DashboardNewModulesView dashboardNewModulesView,
      @NonNull DashboardNewsView dashboardNewsView,
      @NonNull DashboardTimetableView dashboardTimetableView,
      @NonNull DashboardTodoView dashboardTodoView,
      @NonNull DashboardWarningView dashboardWarningView, @NonNull ComposeView foodWidgetView,
      @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.dashboardCategories = dashboardCategories;
    this.dashboardNewModulesView = dashboardNewModulesView;
    this.dashboardNewsView = dashboardNewsView;
    this.dashboardTimetableView = dashboardTimetableView;
    this.dashboardTodoView = dashboardTodoView;
    this.dashboardWarningView = dashboardWarningView;
    this.foodWidgetView = foodWidgetView;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent decides whether the root is then
    // added to it.
    View root = inflater.inflate(R.layout.dashboard_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityContentBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in declaration order, and the search stops at the first absent one. For
    // example, if dashboardNewsView and dashboardTodoView were both missing, the message would
    // name dashboardNewsView, and dashboardTimetableView and the later children would never be
    // looked up.
    missingId: {
      ComposeView dashboardCategories = ViewBindings.findChildViewById(rootView, R.id.dashboardCategories);
      if (dashboardCategories == null) {
        id = R.id.dashboardCategories;
        break missingId;
      }

      DashboardNewModulesView dashboardNewModulesView = ViewBindings.findChildViewById(rootView, R.id.dashboardNewModulesView);
      if (dashboardNewModulesView == null) {
        id = R.id.dashboardNewModulesView;
        break missingId;
      }

      DashboardNewsView dashboardNewsView = ViewBindings.findChildViewById(rootView, R.id.dashboardNewsView);
      if (dashboardNewsView == null) {
        id = R.id.dashboardNewsView;
        break missingId;
      }

      DashboardTimetableView dashboardTimetableView = ViewBindings.findChildViewById(rootView, R.id.dashboardTimetableView);
      if (dashboardTimetableView == null) {
        id = R.id.dashboardTimetableView;
        break missingId;
      }

      DashboardTodoView dashboardTodoView = ViewBindings.findChildViewById(rootView, R.id.dashboardTodoView);
      if (dashboardTodoView == null) {
        id = R.id.dashboardTodoView;
        break missingId;
      }

      DashboardWarningView dashboardWarningView = ViewBindings.findChildViewById(rootView, R.id.dashboardWarningView);
      if (dashboardWarningView == null) {
        id = R.id.dashboardWarningView;
        break missingId;
      }

      ComposeView foodWidgetView = ViewBindings.findChildViewById(rootView, R.id.food_widget_view);
      if (foodWidgetView == null) {
        id = R.id.food_widget_view;
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root; a root of another type throws a ClassCastException here.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // The root reaches the constructor twice, as rootView and as nestedScrollView.
      return new DashboardActivityContentBinding((NestedScrollView) rootView, dashboardCategories,
          dashboardNewModulesView, dashboardNewsView, dashboardTimetableView, dashboardTodoView,
          dashboardWarningView, foodWidgetView, nestedScrollView);
    }
    // id holds the first missing child's ID, and its resource name becomes the exception message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
