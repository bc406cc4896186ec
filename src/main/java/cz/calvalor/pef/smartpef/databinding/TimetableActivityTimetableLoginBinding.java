/*
 * Binds the timetable_activity_timetable_login layout: a CoordinatorLayout root with two included
 * sections, each wrapped in its own binding rather than exposed as a raw view. bind finds the
 * content and toolbarLayout views by ID and hands each to its child binding's bind. It throws a
 * NullPointerException naming the first missing ID. Content is fully bound before the toolbar is
 * looked up.
 */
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

public final class TimetableActivityTimetableLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TimetableContentLoginBinding content;

  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private TimetableActivityTimetableLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TimetableContentLoginBinding content, @NonNull CommonToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.content = content;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableActivityTimetableLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableActivityTimetableLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timetable_activity_timetable_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableActivityTimetableLoginBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // TimetableContentLoginBinding.bind checks content's own children at once and throws its own
      // NullPointerException if one is missing. Such a failure therefore surfaces before
      // toolbarLayout is even searched for.
      TimetableContentLoginBinding binding_content = TimetableContentLoginBinding.bind(content);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException after
      // both children have bound.
      return new TimetableActivityTimetableLoginBinding((CoordinatorLayout) rootView,
          binding_content, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
