/*
 * Gives typed access to the date-selection screen's views: a CoordinatorLayout root, the nested
 * content binding and the toolbar binding. Both inflate overloads inflate the layout and pass the
 * root to bind, which finds each required child, wraps it in its own binding and throws if one is
 * absent. The fields are final and set once by the private constructor, so each instance reflects
 * exactly the tree it was bound to.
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

public final class StudyActivityDateSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StudyContentDateSelectionBinding content;

  @NonNull
  public final CommonToolbarSingleRowCalendarBinding toolbarLayout;

  private StudyActivityDateSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentDateSelectionBinding content,
      @NonNull CommonToolbarSingleRowCalendarBinding toolbarLayout) {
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
  public static StudyActivityDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below only when
    // attachToParent is true, and that case needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.study_activity_date_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityDateSelectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content binding is built before toolbarLayout is looked up, so a missing view inside
      // the content layout is reported ahead of a missing toolbar.
      StudyContentDateSelectionBinding binding_content = StudyContentDateSelectionBinding.bind(content);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarSingleRowCalendarBinding binding_toolbarLayout = CommonToolbarSingleRowCalendarBinding.bind(toolbarLayout);

      return new StudyActivityDateSelectionBinding((CoordinatorLayout) rootView, binding_content,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
