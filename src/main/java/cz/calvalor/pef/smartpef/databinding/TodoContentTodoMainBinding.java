/*
 * Binds a layout whose root is itself a ViewPager2, exposing it both through getRoot and through
 * the viewPager field.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cz.calvalor.pef.smartpef.R;

public final class TodoContentTodoMainBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private TodoContentTodoMainBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    // Both fields refer to the same object, because the pager is the layout root and has no child
    // to look up.
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoContentTodoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoContentTodoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.todo_content_todo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoContentTodoMainBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so the only checks are this null test and the casts below. A
    // root of another type raises ClassCastException rather than the missing-view error used in
    // the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager2 viewPager = (ViewPager2) rootView;

    return new TodoContentTodoMainBinding((ViewPager2) rootView, viewPager);
  }
}
