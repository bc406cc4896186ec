/*
 * Binds the study_row_reservation_problems_item layout: a ConstraintLayout root that is also
 * itemContainer, an ImageButton clearButton and a ReservationBubbleView valueBubble. bind looks up
 * clearButton, casts the root, then looks up valueBubble, so failures surface in that order: a
 * missing clear button is reported before a wrong root type, and a wrong root type before a
 * missing bubble. A missing child raises a NullPointerException carrying its resource name;
 * inflate creates the layout and calls bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.ReservationBubbleView;

public final class StudyRowReservationProblemsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ReservationBubbleView valueBubble;

  private StudyRowReservationProblemsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearButton, @NonNull ConstraintLayout itemContainer,
      @NonNull ReservationBubbleView valueBubble) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.itemContainer = itemContainer;
    this.valueBubble = valueBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRowReservationProblemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRowReservationProblemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches only on request, and bind sees
    // the same root either way.
    View root = inflater.inflate(R.layout.study_row_reservation_problems_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRowReservationProblemsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // This cast sits between the two lookups; itemContainer and rootView end up as the same
      // ConstraintLayout.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.valueBubble;
      ReservationBubbleView valueBubble = ViewBindings.findChildViewById(rootView, id);
      if (valueBubble == null) {
        break missingId;
      }

      return new StudyRowReservationProblemsItemBinding((ConstraintLayout) rootView, clearButton,
          itemContainer, valueBubble);
    }
    // id holds whichever of clearButton or valueBubble failed, and getResourceName converts it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
