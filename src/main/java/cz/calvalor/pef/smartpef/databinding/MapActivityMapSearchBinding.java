/*
 * Binds the map search layout: a CoordinatorLayout root holding back and clear buttons, a search
 * bar with an EditText, a content area, a loading view and a connection error view. inflate
 * produces the root view and passes it to bind. bind looks up seven children in a fixed order and
 * stops at the first one that is absent. On success every reference is final and non-null, so
 * callers can use them directly for as long as they hold the binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class MapActivityMapSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  /**
   * Typed as the app's own InternetConnectionErrorView. The lookup result is assigned to this type
   * without a prior check, so a view of another class under this id fails with a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final LoadingView mapSearchProgress;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final RelativeLayout searchContent;

  @NonNull
  public final EditText searchEditText;

  private MapActivityMapSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton clearButton,
      @NonNull InternetConnectionErrorView internetConnectionError,
      @NonNull LoadingView mapSearchProgress, @NonNull RelativeLayout searchBar,
      @NonNull RelativeLayout searchContent, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.internetConnectionError = internetConnectionError;
    this.mapSearchProgress = mapSearchProgress;
    this.searchBar = searchBar;
    this.searchContent = searchContent;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached and takes
    // no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching happens through addView below. This way bind
    // receives the inflated root itself in both cases. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.map_activity_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityMapSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one in this sequence.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      id = R.id.map_search_progress;
      LoadingView mapSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchProgress == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContent;
      RelativeLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout passes all seven
      // lookups and then fails with a ClassCastException instead of the missing-view message.
      return new MapActivityMapSearchBinding((CoordinatorLayout) rootView, backButton, clearButton,
          internetConnectionError, mapSearchProgress, searchBar, searchContent, searchEditText);
    }
    // Turns the failing id into its package:type/name resource name. For example, an absent clear
    // button is reported by the name of clear_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
