/*
 * Binds the study-selections screen: a CoordinatorLayout root holding a
 * StudyContentStudyProgrammeSelectionsBinding for its content and a CommonTablayoutToolbarBinding
 * for its toolbar. Both inflate overloads create the tree from the layout and finish in bind. bind
 * resolves content, then toolbarLayout, and either returns the finished binding or throws.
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

public final class StudyActivityStudySelectionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StudyContentStudyProgrammeSelectionsBinding content;

  @NonNull
  public final CommonTablayoutToolbarBinding toolbarLayout;

  private StudyActivityStudySelectionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentStudyProgrammeSelectionsBinding content,
      @NonNull CommonTablayoutToolbarBinding toolbarLayout) {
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
  public static StudyActivityStudySelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityStudySelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached to it. It is added only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.study_activity_study_selections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityStudySelectionsBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById returns null whenever rootView is not a ViewGroup, so binding a leaf
      // view fails at this first lookup and reports content.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      StudyContentStudyProgrammeSelectionsBinding binding_content = StudyContentStudyProgrammeSelectionsBinding.bind(content);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonTablayoutToolbarBinding binding_toolbarLayout = CommonTablayoutToolbarBinding.bind(toolbarLayout);

      // Reached only when both children were found. The root cast is the last check and throws
      // ClassCastException for a root of another type.
      return new StudyActivityStudySelectionsBinding((CoordinatorLayout) rootView, binding_content,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
