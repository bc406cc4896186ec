/*
 * Wraps the add-task layout, a NestedScrollView holding two InputTextView fields and a
 * time-and-notification input, as typed references. Callers inflate through either inflate
 * overload, and both end in bind. bind resolves every child by ID once, so later code reads the
 * public fields instead of searching the view tree again.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.inputs.InputTextView;
import cz.calvalor.pef.smartpef.views.inputs.InputToDoTimeAndNotificationView;

public final class TodoContentAddTaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final InputTextView taskName;

  @NonNull
  public final InputTextView taskPlace;

  @NonNull
  public final InputToDoTimeAndNotificationView taskTimeAndNotification;

  private TodoContentAddTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull InputTextView taskName, @NonNull InputTextView taskPlace,
      @NonNull InputToDoTimeAndNotificationView taskTimeAndNotification) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.taskPlace = taskPlace;
    this.taskTimeAndNotification = taskTimeAndNotification;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoContentAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoContentAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done by
    // hand below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.todo_content_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoContentAddTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left early, id
    // still names the absent view. Checks run in field order, so the first missing view is the one
    // reported.
    missingId: {
      id = R.id.taskName;
      InputTextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskPlace;
      InputTextView taskPlace = ViewBindings.findChildViewById(rootView, id);
      if (taskPlace == null) {
        break missingId;
      }

      id = R.id.taskTimeAndNotification;
      InputToDoTimeAndNotificationView taskTimeAndNotification = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeAndNotification == null) {
        break missingId;
      }

      // All three children were found. The cast throws ClassCastException if the layout root is
      // not a NestedScrollView.
      return new TodoContentAddTaskBinding((NestedScrollView) rootView, taskName, taskPlace,
          taskTimeAndNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
