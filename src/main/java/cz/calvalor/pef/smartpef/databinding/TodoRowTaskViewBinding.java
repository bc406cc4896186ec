/*
 * Binds a task row drawn as a CardView, giving direct access to its CircleCheckbox, two
 * IconTextView lines for date and location, and a title TextView. Both inflate overloads inflate
 * without attaching, add the root to the parent only on request, and pass it to bind. bind finds
 * the four children by ID and throws on the first that is missing.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo.CircleCheckbox;
import cz.calvalor.pef.smartpef.views.IconTextView;

public final class TodoRowTaskViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleCheckbox checkbox;

  @NonNull
  public final IconTextView dateContainer;

  @NonNull
  public final IconTextView locationContainer;

  @NonNull
  public final TextView title;

  private TodoRowTaskViewBinding(@NonNull CardView rootView, @NonNull CircleCheckbox checkbox,
      @NonNull IconTextView dateContainer, @NonNull IconTextView locationContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.dateContainer = dateContainer;
    this.locationContainer = locationContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoRowTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoRowTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here without attaching gives the CardView layout parameters from the
    // parent. A null parent yields a root with no parent-derived parameters.
    View root = inflater.inflate(R.layout.todo_row_task_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoRowTaskViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks is checkbox, dateContainer, locationContainer, title. id tracks the
    // current lookup, so the message below names exactly the view that returned null.
    missingId: {
      id = R.id.checkbox;
      CircleCheckbox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      IconTextView dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      IconTextView locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the row's root is a CardView, and any other root type throws
      // ClassCastException here.
      return new TodoRowTaskViewBinding((CardView) rootView, checkbox, dateContainer,
          locationContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
