/*
 * Binds the study_row_reservations_list layout: a ConstraintLayout root with a dateTitleTV
 * TextView and a ReservationItemCustomView. inflate inflates the layout and defers to bind, which
 * resolves dateTitleTV and then reservationView by id. The first one absent is named in a
 * NullPointerException, so both fields are non-null on any instance.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.ReservationItemCustomView;

public final class StudyRowReservationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTitleTV;

  @NonNull
  public final ReservationItemCustomView reservationView;

  private StudyRowReservationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTitleTV, @NonNull ReservationItemCustomView reservationView) {
    this.rootView = rootView;
    this.dateTitleTV = dateTitleTV;
    this.reservationView = reservationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRowReservationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRowReservationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_row_reservations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRowReservationsListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // The block exits at the first failed lookup, so if both children are missing only dateTitleTV
    // is reported.
    missingId: {
      id = R.id.dateTitleTV;
      TextView dateTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTV == null) {
        break missingId;
      }

      id = R.id.reservationView;
      ReservationItemCustomView reservationView = ViewBindings.findChildViewById(rootView, id);
      if (reservationView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both lookups succeed.
      return new StudyRowReservationsListBinding((ConstraintLayout) rootView, dateTitleTV,
          reservationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
