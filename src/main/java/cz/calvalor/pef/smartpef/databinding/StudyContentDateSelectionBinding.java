/*
 * Binds the date-selection content area, whose root is a SwipeRefreshLayout holding an appointment
 * view, a list placeholder and a loading view. bind looks up those three children in order and
 * throws on the first one missing. The swipe layout itself is not searched for but taken from the
 * root. StudyActivityDateSelectionBinding calls bind on its content view, so a missing child here
 * also fails the outer binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.AppointmentView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;

public final class StudyContentDateSelectionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppointmentView appointmentView;

  @NonNull
  public final ListPlaceholder placeholder;

  @NonNull
  public final LoadingView progressBar;

  /**
   * swipeRefreshLayout and rootView refer to the same object, since bind passes the root for both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private StudyContentDateSelectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppointmentView appointmentView, @NonNull ListPlaceholder placeholder,
      @NonNull LoadingView progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appointmentView = appointmentView;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentDateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentDateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_content_date_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentDateSelectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.appointmentView;
      AppointmentView appointmentView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentView == null) {
        break missingId;
      }

      // Lookups run in field order, so with both placeholder and progressBar absent the exception
      // names placeholder.
      id = R.id.placeholder;
      ListPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The swipe layout is the root itself, and findChildViewById never matches the root, so it
      // is obtained by a cast rather than a lookup. A root of another type throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new StudyContentDateSelectionBinding((SwipeRefreshLayout) rootView, appointmentView,
          placeholder, progressBar, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
