/*
 * Binds the study_request_list_activity_content layout, a NestedScrollView root that also fills
 * the nestedScrollView field and contains a RecyclerView found by id. inflate builds the layout
 * and delegates to bind, and bind throws a NullPointerException naming recyclerView when that
 * child is absent. getRoot and nestedScrollView therefore return the same object.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class StudyRequestListActivityContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  private StudyRequestListActivityContentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRequestListActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRequestListActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_request_list_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRequestListActivityContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // even when recyclerView is present; no break can occur before id is assigned.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both the root argument and nestedScrollView are the same NestedScrollView.
      return new StudyRequestListActivityContentBinding((NestedScrollView) rootView,
          nestedScrollView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
