/*
 * Gives typed access to the views of the study_view_reservation_bubble layout, whose root is a
 * ConstraintLayout holding two TextViews and a CardView. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each required child by ID and builds the binding only
 * once all three are found. If any child is absent, bind throws a NullPointerException naming that
 * resource, so a binding object never holds a null view.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class StudyViewReservationBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView initialText;

  @NonNull
  public final TextView value;

  @NonNull
  public final CardView valueContainer;

  private StudyViewReservationBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView initialText, @NonNull TextView value, @NonNull CardView valueContainer) {
    this.rootView = rootView;
    this.initialText = initialText;
    this.value = value;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyViewReservationBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyViewReservationBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind to
    // work on, and parent only supplies layout params here. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.study_view_reservation_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyViewReservationBubbleBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    // Lookups run in the order initialText, value, valueContainer; if value and valueContainer are
    // both absent, the message names value, the first lookup to fail.
    missingId: {
      id = R.id.initialText;
      TextView initialText = ViewBindings.findChildViewById(rootView, id);
      if (initialText == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.valueContainer;
      CardView valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StudyViewReservationBubbleBinding((ConstraintLayout) rootView, initialText, value,
          valueContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
