/*
 * Binds the study_search_problems_activity_content layout: a NestedScrollView root containing
 * searchProblemsRecyclerView and a textHint TextView. inflate creates the hierarchy, attaching it
 * only on request, and passes the root to bind. bind resolves the RecyclerView before the hint and
 * throws a NullPointerException with the resource name of the first one missing. It casts the root
 * to NestedScrollView only after both are found.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class StudySearchProblemsActivityContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView searchProblemsRecyclerView;

  @NonNull
  public final TextView textHint;

  private StudySearchProblemsActivityContentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView searchProblemsRecyclerView, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.searchProblemsRecyclerView = searchProblemsRecyclerView;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudySearchProblemsActivityContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudySearchProblemsActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only lends layout params until the
    // addView below.
    View root = inflater.inflate(R.layout.study_search_problems_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudySearchProblemsActivityContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.searchProblemsRecyclerView;
      RecyclerView searchProblemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchProblemsRecyclerView == null) {
        break missingId;
      }

      // Reached only once the RecyclerView is found, so with both views absent the message names
      // searchProblemsRecyclerView.
      id = R.id.textHint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      return new StudySearchProblemsActivityContentBinding((NestedScrollView) rootView,
          searchProblemsRecyclerView, textHint);
    }
    // id is whichever lookup broke out, and getResourceName turns it into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
