/*
 * Holds typed references to the views of the activity_study_search_problems_activity layout, whose
 * root is a CoordinatorLayout. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated tree to bind. Both routes end in bind, which looks up each
 * required child by ID and hands them all to the private constructor. A missing child makes bind
 * throw before any object is built, so every public field of an instance is non-null.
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

public final class ActivityStudySearchProblemsActivityBinding implements ViewBinding {
  /**
   * Top of the bound tree, handed back by getRoot; every public field below is a descendant that
   * bind found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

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

  private ActivityStudySearchProblemsActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityStudySearchProblemsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudySearchProblemsActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // always false here and is done by addView below, so attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_study_search_problems_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudySearchProblemsActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID; with
      // both back_button and search_edit_text missing, only back_button is reported.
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

      // The cast assumes the layout's root is a CoordinatorLayout; a root of another type fails
      // here with a ClassCastException even though all children were found.
      return new ActivityStudySearchProblemsActivityBinding((CoordinatorLayout) rootView,
          backButton, clearButton, internetConnectionError, mapSearchProgress, searchBar,
          searchContent, searchEditText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
