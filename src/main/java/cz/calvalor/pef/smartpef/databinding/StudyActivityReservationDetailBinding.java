/*
 * Binds the reservation-detail screen: a CoordinatorLayout root with a nested content binding and
 * a plain toolbar binding. Every instance is created by bind, called either directly on an
 * existing view or through the inflate overloads. bind checks content and toolbarLayout in that
 * order and builds each child binding from the found view before constructing this one.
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

public final class StudyActivityReservationDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StudyContentReservationDetailBinding content;

  @NonNull
  public final CommonToolbarBinding toolbarLayout;

  private StudyActivityReservationDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentReservationDetailBinding content,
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
  public static StudyActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so adding to parent stays under the caller's control. With
    // attachToParent true and a null parent, the addView call fails.
    View root = inflater.inflate(R.layout.study_activity_reservation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityReservationDetailBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The child binding is created as soon as content is found, so the toolbar lookup only runs
      // after that call returns.
      StudyContentReservationDetailBinding binding_content = StudyContentReservationDetailBinding.bind(content);

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbarLayout = CommonToolbarBinding.bind(toolbarLayout);

      return new StudyActivityReservationDetailBinding((CoordinatorLayout) rootView, binding_content,
          binding_toolbarLayout);
    }
    // id always holds one of this layout's R.id constants here, so getResourceName yields a full
    // name such as cz.calvalor.pef.smartpef:id/toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
