/*
 * Binds the task-detail layout: a NestedScrollView containing a date view, a done button and two
 * title views, one for the place and one for the title. Inflation goes through the three-argument
 * overload into bind. bind looks up each child by ID and fails at once if any is absent, so a
 * returned binding always has all four references set.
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
import cz.calvalor.pef.smartpef.modules.todo.views.TodoDetailDateView;
import cz.calvalor.pef.smartpef.views.RoundedButton;
import cz.calvalor.pef.smartpef.views.details.DetailTitleView;

public final class TodoContentTaskDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TodoDetailDateView dateView;

  @NonNull
  public final RoundedButton doneButton;

  @NonNull
  public final DetailTitleView placeView;

  @NonNull
  public final DetailTitleView titleView;

  private TodoContentTaskDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TodoDetailDateView dateView, @NonNull RoundedButton doneButton,
      @NonNull DetailTitleView placeView, @NonNull DetailTitleView titleView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.doneButton = doneButton;
    this.placeView = placeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoContentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoContentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView handles attaching afterwards, so the
    // view is added at most once. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.todo_content_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoContentTaskDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in the order dateView, doneButton, placeView, titleView. If, say,
    // placeView is absent, id still holds R.id.placeView when the block is left, and that name
    // goes into the exception.
    missingId: {
      id = R.id.dateView;
      TodoDetailDateView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      RoundedButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.placeView;
      DetailTitleView placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.titleView;
      DetailTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new TodoContentTaskDetailBinding((NestedScrollView) rootView, dateView, doneButton,
          placeView, titleView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
