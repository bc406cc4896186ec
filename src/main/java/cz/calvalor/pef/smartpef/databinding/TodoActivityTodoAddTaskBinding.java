package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class TodoActivityTodoAddTaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TodoContentAddTaskBinding todoContent;

  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private TodoActivityTodoAddTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TodoContentAddTaskBinding todoContent, @NonNull CommonToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.todoContent = todoContent;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoActivityTodoAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoActivityTodoAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root for bind. attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.todo_activity_todo_add_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoActivityTodoAddTaskBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    missingId: {
      id = R.id.todoContent;
      View todoContent = ViewBindings.findChildViewById(rootView, id);
      if (todoContent == null) {
        break missingId;
      }
      TodoContentAddTaskBinding binding_todoContent = TodoContentAddTaskBinding.bind(todoContent);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new TodoActivityTodoAddTaskBinding((CoordinatorLayout) rootView, binding_todoContent,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
