/*
 * Binds the dashboard_new_modules_view layout, a LinearLayout containing a CircleIndicator2 and a
 * GravitySnapRecyclerView. inflate creates the layout and optionally attaches it. bind then finds
 * both children by ID and returns them together with the root, or throws if either is absent.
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

import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;

import cz.calvalor.pef.smartpef.R;

import me.relex.circleindicator.CircleIndicator2;

public final class DashboardNewModulesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final GravitySnapRecyclerView newModulesGRV;

  private DashboardNewModulesViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull GravitySnapRecyclerView newModulesGRV) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.newModulesGRV = newModulesGRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNewModulesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNewModulesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. The explicit addView below runs only when
    // attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.dashboard_new_modules_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNewModulesViewBinding bind(@NonNull View rootView) {
    int id;
    // indicator is looked up before newModulesGRV, so when both are missing the exception names
    // indicator. id always holds the ID of the view just searched.
    missingId: {
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.newModulesGRV;
      GravitySnapRecyclerView newModulesGRV = ViewBindings.findChildViewById(rootView, id);
      if (newModulesGRV == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new DashboardNewModulesViewBinding((LinearLayout) rootView, indicator, newModulesGRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
