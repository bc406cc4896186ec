/*
 * Holds the views of the dashboard_base_view_header layout: a ConstraintLayout root with a
 * RelativeLayout and a TextView under it. The two-argument inflate builds the layout and passes it
 * to bind. bind looks each view up by ID and either returns a binding holding all of them or
 * throws when one is absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class DashboardBaseViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dashboardHeaderMoreButton;

  @NonNull
  public final TextView dashboardHeaderText;

  private DashboardBaseViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dashboardHeaderMoreButton, @NonNull TextView dashboardHeaderText) {
    this.rootView = rootView;
    this.dashboardHeaderMoreButton = dashboardHeaderMoreButton;
    this.dashboardHeaderText = dashboardHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBaseViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBaseViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added afterwards and only on
    // request, and that calls addView on parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dashboard_base_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBaseViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If dashboardHeaderMoreButton is present but dashboardHeaderText
    // is not, id still holds R.id.dashboardHeaderText at the break, and the exception names it.
    missingId: {
      id = R.id.dashboardHeaderMoreButton;
      RelativeLayout dashboardHeaderMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderMoreButton == null) {
        break missingId;
      }

      id = R.id.dashboardHeaderText;
      TextView dashboardHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderText == null) {
        break missingId;
      }

      return new DashboardBaseViewHeaderBinding((ConstraintLayout) rootView,
          dashboardHeaderMoreButton, dashboardHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
