/*
 * Holds typed references to a dialog layout rooted in a FrameLayout: one Button, one ImageView and
 * four TextViews. Both inflate overloads build R.layout.study_dialog_new_reservation_detail and
 * pass the root to bind. bind checks the six children by id in a fixed order before constructing
 * the binding, so all public fields are non-null on any returned instance. The first missing child
 * causes a NullPointerException with its resource name.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class StudyDialogNewReservationDetailBinding implements ViewBinding {
  /**
   * The FrameLayout root, which the caller places wherever the dialog content goes.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDetailDialog;

  @NonNull
  public final TextView dateDetailDialog;

  @NonNull
  public final ImageView detailImageDialog;

  @NonNull
  public final TextView doorDetailDialog;

  @NonNull
  public final TextView personDetailDialog;

  @NonNull
  public final TextView titleDetailDialog;

  /**
   * Private; bind is its only caller and supplies views already checked for null.
   */
  private StudyDialogNewReservationDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDetailDialog, @NonNull TextView dateDetailDialog,
      @NonNull ImageView detailImageDialog, @NonNull TextView doorDetailDialog,
      @NonNull TextView personDetailDialog, @NonNull TextView titleDetailDialog) {
    this.rootView = rootView;
    this.btnDetailDialog = btnDetailDialog;
    this.dateDetailDialog = dateDetailDialog;
    this.detailImageDialog = detailImageDialog;
    this.doorDetailDialog = doorDetailDialog;
    this.personDetailDialog = personDetailDialog;
    this.titleDetailDialog = titleDetailDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyDialogNewReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters to the inflater. The root is added to it
   * only if attachToParent is true, and in that case a null parent throws.
   */
  @NonNull
  public static StudyDialogNewReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_dialog_new_reservation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyDialogNewReservationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return with id naming the failed view; falling through to
    // the return requires all six to be present.
    missingId: {
      // The order is btnDetailDialog, dateDetailDialog, detailImageDialog, doorDetailDialog,
      // personDetailDialog, titleDetailDialog. If the first and last are both missing, only
      // btnDetailDialog is reported.
      id = R.id.btnDetailDialog;
      Button btnDetailDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailDialog == null) {
        break missingId;
      }

      id = R.id.dateDetailDialog;
      TextView dateDetailDialog = ViewBindings.findChildViewById(rootView, id);
      if (dateDetailDialog == null) {
        break missingId;
      }

      id = R.id.detailImageDialog;
      ImageView detailImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (detailImageDialog == null) {
        break missingId;
      }

      id = R.id.doorDetailDialog;
      TextView doorDetailDialog = ViewBindings.findChildViewById(rootView, id);
      if (doorDetailDialog == null) {
        break missingId;
      }

      id = R.id.personDetailDialog;
      TextView personDetailDialog = ViewBindings.findChildViewById(rootView, id);
      if (personDetailDialog == null) {
        break missingId;
      }

      id = R.id.titleDetailDialog;
      TextView titleDetailDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailDialog == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups pass, so a root of another type
      // throws ClassCastException here.
      return new StudyDialogNewReservationDetailBinding((FrameLayout) rootView, btnDetailDialog,
          dateDetailDialog, detailImageDialog, doorDetailDialog, personDetailDialog,
          titleDetailDialog);
    }
    // Resolves the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
