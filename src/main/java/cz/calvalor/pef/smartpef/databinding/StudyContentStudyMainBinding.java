/*
 * Holds typed references to a list layout: a RecyclerView, a LoadingView and a ComposeView
 * placeholder, all under a SwipeRefreshLayout root. inflate builds
 * R.layout.study_content_study_main and passes the root to bind. bind checks the three children by
 * id before the root cast and the private constructor. The first child that is not found ends
 * binding with a NullPointerException naming its id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class StudyContentStudyMainBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; bind assigns both from the one cast of the root.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ComposeView listPlaceholder;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private StudyContentStudyMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ComposeView listPlaceholder, @NonNull LoadingView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.listPlaceholder = listPlaceholder;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentStudyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   * That case needs a non-null parent.
   */
  @NonNull
  public static StudyContentStudyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_content_study_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentStudyMainBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order listPlaceholder, progressBar, recyclerView. With progressBar and
    // recyclerView both absent, the message names progressBar.
    missingId: {
      id = R.id.listPlaceholder;
      ComposeView listPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (listPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not looked up by id: the root is the refresh layout. A root of another type throws
      // ClassCastException once all three lookups have passed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new StudyContentStudyMainBinding((SwipeRefreshLayout) rootView, listPlaceholder,
          progressBar, recyclerView, swipeRefreshLayout);
    }
    // Builds the message from the resource name of whichever id was being checked when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
