/*
 * Binds the dashboard_food_view layout, a LinearLayout with eight required children: two text
 * views, two recycler views (one of them a GravitySnapRecyclerView), a CircleIndicator2, a
 * LoadingView, and the app's own header and placeholder widgets. inflate builds the layout and
 * delegates to bind. bind finds the children by ID one after another and builds the binding only
 * once every lookup has succeeded. The fields expose the views directly, so callers use them
 * without further searches.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.DashboardPlaceholderView;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseViewHeader;

import me.relex.circleindicator.CircleIndicator2;

public final class DashboardFoodViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announcementMenuTV;

  @NonNull
  public final GravitySnapRecyclerView canteenGRV;

  /**
   * Custom view types are looked up the same way as platform views; the header and placeholder are
   * held here as views, not as nested bindings.
   */
  @NonNull
  public final DashboardBaseViewHeader dashboardHeader;

  @NonNull
  public final DashboardPlaceholderView foodPlaceholder;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView menuOfTheDayTV;

  @NonNull
  public final RecyclerView menuRV;

  private DashboardFoodViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announcementMenuTV, @NonNull GravitySnapRecyclerView canteenGRV,
      @NonNull DashboardBaseViewHeader dashboardHeader,
      @NonNull DashboardPlaceholderView foodPlaceholder, @NonNull CircleIndicator2 indicator,
      @NonNull LoadingView loadingView, @NonNull TextView menuOfTheDayTV,
      @NonNull RecyclerView menuRV) {
    this.rootView = rootView;
    this.announcementMenuTV = announcementMenuTV;
    this.canteenGRV = canteenGRV;
    this.dashboardHeader = dashboardHeader;
    this.foodPlaceholder = foodPlaceholder;
    this.indicator = indicator;
    this.loadingView = loadingView;
    this.menuOfTheDayTV = menuOfTheDayTV;
    this.menuRV = menuRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. Attaching
    // happens only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_food_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFoodViewBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, and the first null breaks out with id still set to
    // that view's ID. For instance, with the first seven present and menuRV missing, the exception
    // names menuRV.
    missingId: {
      id = R.id.announcementMenuTV;
      // findChildViewById returns its generic type. A view of another class under this ID
      // therefore fails with a ClassCastException at the assignment instead of reaching the null
      // check.
      TextView announcementMenuTV = ViewBindings.findChildViewById(rootView, id);
      if (announcementMenuTV == null) {
        break missingId;
      }

      id = R.id.canteenGRV;
      GravitySnapRecyclerView canteenGRV = ViewBindings.findChildViewById(rootView, id);
      if (canteenGRV == null) {
        break missingId;
      }

      id = R.id.dashboardHeader;
      DashboardBaseViewHeader dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.foodPlaceholder;
      DashboardPlaceholderView foodPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (foodPlaceholder == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.menuOfTheDayTV;
      TextView menuOfTheDayTV = ViewBindings.findChildViewById(rootView, id);
      if (menuOfTheDayTV == null) {
        break missingId;
      }

      id = R.id.menuRV;
      RecyclerView menuRV = ViewBindings.findChildViewById(rootView, id);
      if (menuRV == null) {
        break missingId;
      }

      return new DashboardFoodViewBinding((LinearLayout) rootView, announcementMenuTV, canteenGRV,
          dashboardHeader, foodPlaceholder, indicator, loadingView, menuOfTheDayTV, menuRV);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
