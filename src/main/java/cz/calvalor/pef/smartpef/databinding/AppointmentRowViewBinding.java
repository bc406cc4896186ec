/*
 * Wraps the appointment_row_view layout, a ConstraintLayout whose only required child is an
 * AppointmentItemView. bind looks that child up and either returns a binding holding both views or
 * throws a NullPointerException naming the missing ID. The inflate methods just create the tree
 * first and then call bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.AppointmentItemView;

public final class AppointmentRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The item view placed under the root; it is found by ID rather than being the root itself.
   */
  @NonNull
  public final AppointmentItemView appointmentItemView;

  private AppointmentRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentItemView appointmentItemView) {
    this.rootView = rootView;
    this.appointmentItemView = appointmentItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached by addView below
    // instead, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.appointment_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRowViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appointmentItemView;
      AppointmentItemView appointmentItemView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentItemView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new AppointmentRowViewBinding((ConstraintLayout) rootView, appointmentItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
