/*
 * Binds the new-reservation screen, whose CoordinatorLayout root holds a content area and a plain
 * toolbar. inflate builds the view tree from the layout and hands it to bind. bind finds content
 * first, then toolbarLayout, wraps each in its child binding and returns the assembled instance,
 * or throws naming the first id it could not find.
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

public final class StudyActivityNewReservationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StudyContentNewReservationBinding content;

  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private StudyActivityNewReservationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentNewReservationBinding content,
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
  public static StudyActivityNewReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityNewReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_activity_new_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityNewReservationBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches the root's children and skips rootView itself, so the root's
      // own id cannot satisfy this lookup.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      StudyContentNewReservationBinding binding_content = StudyContentNewReservationBinding.bind(content);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      // The cast assumes the layout root is a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new StudyActivityNewReservationBinding((CoordinatorLayout) rootView, binding_content,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
