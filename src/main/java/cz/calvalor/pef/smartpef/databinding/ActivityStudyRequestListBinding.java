/*
 * Binds the activity_study_request_list layout: a CoordinatorLayout root and two nested bindings,
 * one for the content and one for the toolbar. inflate builds the tree and hands it to bind. bind
 * finds each child by id in field order, wraps it in its binding class and builds the object only
 * when both exist. Otherwise it throws, naming the first id it could not find.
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

public final class ActivityStudyRequestListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with id content; its inner views are reached through it.
   */
  @NonNull
  public final StudyRequestListActivityContentBinding content;

  /**
   * Nested binding built from the view with id toolbarLayout.
   */
  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private ActivityStudyRequestListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyRequestListActivityContentBinding content,
      @NonNull CommonToolbarBinding toolbarLayout) {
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
  public static ActivityStudyRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the returned view is the layout root bind expects, then
   * attaches by hand; true needs a non-null parent.
   */
  @NonNull
  public static ActivityStudyRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyRequestListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Content is checked first, so if both children are missing the message names content.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Built before the toolbar lookup, so this nested binding already exists when the next id is
      // checked.
      StudyRequestListActivityContentBinding binding_content = StudyRequestListActivityContentBinding.bind(content);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      // The root must be a CoordinatorLayout; another root type fails at this cast.
      return new ActivityStudyRequestListBinding((CoordinatorLayout) rootView, binding_content,
          binding_toolbarLayout);
    }
    // Reached only by a break; a missing toolbar gives a message ending in ":id/toolbarLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
