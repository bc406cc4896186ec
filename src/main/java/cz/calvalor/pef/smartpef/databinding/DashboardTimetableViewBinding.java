/*
 * Binds the dashboard_timetable_view layout, a LinearLayout root holding one ComposeView, so
 * callers can reach that ComposeView as a field. inflate creates the tree and passes it to bind,
 * which looks up the single child by id and fails with NullPointerException if it is absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

/**
 * @see <code>R.layout.dashboard_timetable_view</code>
 */
@SuppressWarnings("all")
public final class DashboardTimetableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child found by id under the root; it is the only view besides the root that bind requires.
   */
  @NonNull
  public final ComposeView timetableView;

  private DashboardTimetableViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView timetableView) {
    this.rootView = rootView;
    this.timetableView = timetableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTimetableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTimetableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so parent only shapes the layout params; addView
    // attaches afterwards when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.dashboard_timetable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTimetableViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // timetableView is the only required child. Its absence throws NullPointerException naming the
    // id, e.g. "Missing required view with ID: cz.calvalor.pef.smartpef:id/timetableView".
    missingId: {
      id = R.id.timetableView;
      ComposeView timetableView = ViewBindings.findChildViewById(rootView, id);
      if (timetableView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the lookup succeeded, so a missing timetableView
      // is reported before a wrong root type would be.
      return new DashboardTimetableViewBinding((LinearLayout) rootView, timetableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
