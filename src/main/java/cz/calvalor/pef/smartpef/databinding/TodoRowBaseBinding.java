/*
 * Binds a row layout whose LinearLayout root holds one TaskRowView. The inflate overloads end in
 * bind, which looks up that single child by ID and either returns the binding or throws if the
 * child is absent.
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

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.todo.views.TaskRowView;

public final class TodoRowBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaskRowView taskContent;

  private TodoRowBaseBinding(@NonNull LinearLayout rootView, @NonNull TaskRowView taskContent) {
    this.rootView = rootView;
    this.taskContent = taskContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoRowBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoRowBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row root is inflated without being attached, so a caller can pass the parent for layout
    // parameters and attach later. Passing attachToParent true adds the row at once and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.todo_row_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoRowBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labelled block still carries the failing ID out to the error path
    // below.
    missingId: {
      id = R.id.taskContent;
      TaskRowView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      return new TodoRowBaseBinding((LinearLayout) rootView, taskContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
