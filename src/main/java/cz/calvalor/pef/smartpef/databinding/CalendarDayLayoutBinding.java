/*
 * Binds calendar_day_layout, a ConstraintLayout containing a CardView, an ImageView and two
 * TextViews, to final fields. The inflate overloads create the tree and call bind. bind looks up
 * the four children in order and either constructs the binding or throws a NullPointerException
 * with the first missing view's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, distinct from the four children found by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dayContainerCV;

  @NonNull
  public final TextView dayHeaderTV;

  @NonNull
  public final ImageView dayIndicatorIV;

  @NonNull
  public final TextView dayTV;

  private CalendarDayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView dayContainerCV, @NonNull TextView dayHeaderTV,
      @NonNull ImageView dayIndicatorIV, @NonNull TextView dayTV) {
    this.rootView = rootView;
    this.dayContainerCV = dayContainerCV;
    this.dayHeaderTV = dayHeaderTV;
    this.dayIndicatorIV = dayIndicatorIV;
    this.dayTV = dayTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so bind gets the new root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      // The CardView is checked first, so a layout lacking both it and dayTV reports the
      // CardView's ID.
      id = R.id.dayContainerCV;
      CardView dayContainerCV = ViewBindings.findChildViewById(rootView, id);
      if (dayContainerCV == null) {
        break missingId;
      }

      id = R.id.dayHeaderTV;
      TextView dayHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (dayHeaderTV == null) {
        break missingId;
      }

      id = R.id.dayIndicatorIV;
      ImageView dayIndicatorIV = ViewBindings.findChildViewById(rootView, id);
      if (dayIndicatorIV == null) {
        break missingId;
      }

      id = R.id.dayTV;
      TextView dayTV = ViewBindings.findChildViewById(rootView, id);
      if (dayTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all lookups succeeded.
      return new CalendarDayLayoutBinding((ConstraintLayout) rootView, dayContainerCV, dayHeaderTV,
          dayIndicatorIV, dayTV);
    }
    // getResourceName gives the readable package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
