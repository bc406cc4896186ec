package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.calvalor.pef.smartpef.R;

public final class TodoActivityTodoMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommonTablayoutToolbarBinding tabLayout;

  @NonNull
  public final FloatingActionButton todoAddTaskfab;

  @NonNull
  public final TodoContentTodoMainBinding todoContent;

  private TodoActivityTodoMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonTablayoutToolbarBinding tabLayout,
      @NonNull FloatingActionButton todoAddTaskfab, @NonNull TodoContentTodoMainBinding todoContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.todoAddTaskfab = todoAddTaskfab;
    this.todoContent = todoContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoActivityTodoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoActivityTodoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the returned view as the layout root for bind. With
    // attachToParent true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.todo_activity_todo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoActivityTodoMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    missingId: {
      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The tab section is bound before the button and content are checked, so anything its bind
      // does runs even if a later view turns out to be missing.
      CommonTablayoutToolbarBinding binding_tabLayout = CommonTablayoutToolbarBinding.bind(tabLayout);

      id = R.id.todoAddTaskfab;
      FloatingActionButton todoAddTaskfab = ViewBindings.findChildViewById(rootView, id);
      if (todoAddTaskfab == null) {
        break missingId;
      }

      id = R.id.todoContent;
      View todoContent = ViewBindings.findChildViewById(rootView, id);
      if (todoContent == null) {
        break missingId;
      }
      TodoContentTodoMainBinding binding_todoContent = TodoContentTodoMainBinding.bind(todoContent);

      // The cast requires a CoordinatorLayout root; any other type throws ClassCastException.
      return new TodoActivityTodoMainBinding((CoordinatorLayout) rootView, binding_tabLayout,
          todoAddTaskfab, binding_todoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
