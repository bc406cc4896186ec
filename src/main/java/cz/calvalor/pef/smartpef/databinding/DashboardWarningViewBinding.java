/*
 * Binds the dashboard_warning_view layout, a LinearLayout root with a header, a warning card view
 * and a loading view, to final fields. Callers either inflate the layout or pass a ready tree to
 * bind. bind fetches the children by id in a fixed order and throws NullPointerException naming
 * the first absent one. The root is also exposed as warningContainer, so two fields point to the
 * same LinearLayout.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseViewHeader;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings.WarningDashboardCardView;

/**
 * @see <code>R.layout.dashboard_warning_view</code>
 */
@SuppressWarnings("all")
public final class DashboardWarningViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardBaseViewHeader dashboardHeader;

  @NonNull
  public final WarningDashboardCardView warningCardView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than finding a child.
   */
  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final LoadingView warningLoadingView;

  private DashboardWarningViewBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardBaseViewHeader dashboardHeader,
      @NonNull WarningDashboardCardView warningCardView,
      @NonNull LinearLayout warningContainer, @NonNull LoadingView warningLoadingView) {
    this.rootView = rootView;
    this.dashboardHeader = dashboardHeader;
    this.warningCardView = warningCardView;
    this.warningContainer = warningContainer;
    this.warningLoadingView = warningLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWarningViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWarningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dashboard_warning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWarningViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dashboardHeader;
      DashboardBaseViewHeader dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.warningCardView;
      WarningDashboardCardView warningCardView = ViewBindings.findChildViewById(rootView, id);
      if (warningCardView == null) {
        break missingId;
      }

      // Cast between lookups. When the header or warning card is missing, NullPointerException
      // comes first. Otherwise, a root that is not a LinearLayout throws ClassCastException here,
      // before warningLoadingView is checked.
      LinearLayout warningContainer = (LinearLayout) rootView;

      id = R.id.warningLoadingView;
      LoadingView warningLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (warningLoadingView == null) {
        break missingId;
      }

      // All three children were found; the root is passed both as rootView and as
      // warningContainer.
      return new DashboardWarningViewBinding((LinearLayout) rootView, dashboardHeader,
          warningCardView, warningContainer, warningLoadingView);
    }
    // Names the first missing id, e.g. "Missing required view with ID:
    // cz.calvalor.pef.smartpef:id/warningLoadingView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
