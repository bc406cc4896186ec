/*
 * Binds the study-request screen: a CoordinatorLayout root with a nested content binding, a
 * Material floating action button and a CommonTablayoutToolbarBinding toolbar. inflate creates the
 * tree and delegates to bind, which checks content, fab and toolbarLayout in that order and throws
 * on the first one absent.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.calvalor.pef.smartpef.R;

public final class StudyActivityStudyRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StudyContentStudyRequestBinding content;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CommonTablayoutToolbarBinding toolbarLayout;

  private StudyActivityStudyRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentStudyRequestBinding content, @NonNull FloatingActionButton fab,
      @NonNull CommonTablayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.content = content;
    this.fab = fab;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyActivityStudyRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityStudyRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.study_activity_study_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityStudyRequestBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      StudyContentStudyRequestBinding binding_content = StudyContentStudyRequestBinding.bind(content);

      id = R.id.fab;
      // The lookup result is cast to the Material FloatingActionButton through the generic return
      // type, so a fab of another class in the layout fails here with ClassCastException.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonTablayoutToolbarBinding binding_toolbarLayout = CommonTablayoutToolbarBinding.bind(toolbarLayout);

      return new StudyActivityStudyRequestBinding((CoordinatorLayout) rootView, binding_content, fab,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that has content but no fab ends the block at the fab check, and the
    // message carries the fab resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
