/*
 * Wraps the CoordinatorLayout root of sendproblem_activity_new_problem and exposes no child views;
 * inflate builds the tree, and bind only null-checks and casts the root.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;

public final class SendproblemActivityNewProblemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private SendproblemActivityNewProblemBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendproblemActivityNewProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendproblemActivityNewProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sendproblem_activity_new_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendproblemActivityNewProblemBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation before the cast. A root
    // of another type fails with ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SendproblemActivityNewProblemBinding((CoordinatorLayout) rootView);
  }
}
