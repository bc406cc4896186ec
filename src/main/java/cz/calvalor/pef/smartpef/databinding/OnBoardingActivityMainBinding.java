/*
 * Binds the on_boarding_activity_main layout, a LinearLayout with a placeholder, a loading view, a
 * RecyclerView, a SwipeRefreshLayout and an included toolbar. bind finds each child in order and
 * stops at the first one missing. The toolbar's view is then wrapped in its own
 * StudyMainToolbarBinding, so its inner views are reached through the nested toolbarLayout field
 * rather than directly.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;

public final class OnBoardingActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the app's own ListPlaceholder view; this class only stores the reference.
   */
  @NonNull
  public final ListPlaceholder placeholder;

  /**
   * The field is named progressBar but is typed as the app's LoadingView, not an Android
   * ProgressBar.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final RecyclerView scenariosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * This is a nested binding for the included toolbar layout, not a plain View; the toolbar's
   * children are reached through its fields.
   */
  @NonNull
  public final StudyMainToolbarBinding toolbarLayout;

  private OnBoardingActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ListPlaceholder placeholder, @NonNull LoadingView progressBar,
      @NonNull RecyclerView scenariosRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull StudyMainToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
    this.scenariosRecyclerView = scenariosRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by hand below,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.on_boarding_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // The lookups go placeholder, progressBar, scenarios_recycler_view, swipeRefreshLayout, then
    // toolbar_layout. For example, if the RecyclerView is missing, the message names
    // scenarios_recycler_view and the last two views are never searched for.
    missingId: {
      id = R.id.placeholder;
      ListPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The XML ID is snake case while the field is camel case; only the ID matters for the
      // lookup.
      id = R.id.scenarios_recycler_view;
      RecyclerView scenariosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scenariosRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The include is found by its ID as a plain View, because its typed form is only produced by
      // the nested bind call below.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from StudyMainToolbarBinding.bind propagates out of this method unchanged
      // and does not go through the missing-ID report below.
      StudyMainToolbarBinding binding_toolbarLayout = StudyMainToolbarBinding.bind(toolbarLayout);

      // The root is cast to LinearLayout without a check, so another root type throws
      // ClassCastException.
      return new OnBoardingActivityMainBinding((LinearLayout) rootView, placeholder, progressBar,
          scenariosRecyclerView, swipeRefreshLayout, binding_toolbarLayout);
    }
    // This handles only the five lookups above; the message gives the full resource name of the
    // first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
