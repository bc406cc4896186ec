/*
 * Binds the dashboard_todo_view layout, a LinearLayout root with a header, a RecyclerView of tasks
 * and a placeholder view, to final fields. Both inflate overloads end in bind. bind looks up the
 * three children by id in the order header, tasks, placeholder and throws NullPointerException
 * naming the first one it cannot find. A binding therefore only exists with all three children
 * present.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.DashboardPlaceholderView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseViewHeader;

/**
 * @see <code>R.layout.dashboard_todo_view</code>
 */
@SuppressWarnings("all")
public final class DashboardTodoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardBaseViewHeader dashboardHeader;

  @NonNull
  public final RecyclerView dashboardTasks;

  @NonNull
  public final DashboardPlaceholderView todoPlaceholder;

  private DashboardTodoViewBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardBaseViewHeader dashboardHeader, @NonNull RecyclerView dashboardTasks,
      @NonNull DashboardPlaceholderView todoPlaceholder) {
    this.rootView = rootView;
    this.dashboardHeader = dashboardHeader;
    this.dashboardTasks = dashboardTasks;
    this.todoPlaceholder = todoPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTodoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTodoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create layout params here; the view joins parent solely through
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_todo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTodoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dashboardHeader;
      DashboardBaseViewHeader dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.dashboardTasks;
      RecyclerView dashboardTasks = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTasks == null) {
        break missingId;
      }

      id = R.id.todoPlaceholder;
      DashboardPlaceholderView todoPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (todoPlaceholder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups, so a missing child is
      // reported before a wrong root type.
      return new DashboardTodoViewBinding((LinearLayout) rootView, dashboardHeader, dashboardTasks,
          todoPlaceholder);
    }
    // Turns the id left by the break into its full resource name for the message; a missing
    // header, for example, gives a name ending in id/dashboardHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
