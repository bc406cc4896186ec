/*
 * Binds the appointment_row_layout tree, a CardView holding an ImageView and a TextView, to typed
 * fields. inflate creates the tree and delegates to bind, which requires both children and throws
 * a NullPointerException naming the first one absent, so an instance never holds a null view.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class AppointmentRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView appointmentLabel;

  @NonNull
  public final TextView appointmentTimeTitle;

  private AppointmentRowLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView appointmentLabel, @NonNull TextView appointmentTimeTitle) {
    this.rootView = rootView;
    this.appointmentLabel = appointmentLabel;
    this.appointmentTimeTitle = appointmentTimeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.appointment_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      // The ImageView is checked before the TextView, so it is the one reported when both are
      // missing.
      id = R.id.appointmentLabel;
      ImageView appointmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLabel == null) {
        break missingId;
      }

      id = R.id.appointmentTimeTitle;
      TextView appointmentTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeTitle == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the layout's root is of a different type.
      return new AppointmentRowLayoutBinding((CardView) rootView, appointmentLabel,
          appointmentTimeTitle);
    }
    // The message carries the resource name in package:type/entry form rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
