/*
 * Binds a row with a header: a LinearLayout root containing a header TextView and a TaskRowView.
 * Construction goes through inflate into bind, which resolves both children by ID and only then
 * builds the binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.todo.views.TaskRowView;

public final class TodoRowWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TaskRowView taskContent;

  private TodoRowWithHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TaskRowView taskContent) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.taskContent = taskContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoRowWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoRowWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; addView below does it when asked, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.todo_row_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoRowWithHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // headerText is checked first, then taskContent. The id left in place when the block is exited
    // decides which name is reported, so if both are absent only headerText is named.
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.taskContent;
      TaskRowView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      // Each row keeps its own header and task view references, and the root cast requires a
      // LinearLayout.
      return new TodoRowWithHeaderBinding((LinearLayout) rootView, headerText, taskContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
