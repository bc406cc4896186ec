/*
 * Binds the study_view_reservation_list_item layout, whose root is a CardView, exposing nine child
 * views plus the root itself as cardView. bind walks the children in a fixed order, from date
 * through ticketNumber, and finds each one by ID. On the first missing child it jumps to a single
 * error path, which throws a NullPointerException carrying that view's resource name. The binding
 * is built only when every lookup succeeds, so all public fields are non-null. The two inflate
 * overloads differ only in whether a parent is supplied, and both end in bind.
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
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.StepsView;
import cz.calvalor.pef.smartpef.views.CircularView;
import cz.calvalor.pef.smartpef.views.IconTextView;

public final class StudyViewReservationListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView and getRoot(), because bind casts the root into it
   * instead of searching for a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final IconTextView date;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final ImageView imageBigIV;

  @NonNull
  public final CircularView imageIconIV;

  @NonNull
  public final ConstraintLayout infoContainer;

  /**
   * Typed as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View lineRL;

  @NonNull
  public final IconTextView room;

  @NonNull
  public final StepsView stepsView;

  @NonNull
  public final TextView ticketNumber;

  private StudyViewReservationListItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull IconTextView date, @NonNull TextView descTV,
      @NonNull ImageView imageBigIV, @NonNull CircularView imageIconIV,
      @NonNull ConstraintLayout infoContainer, @NonNull View lineRL, @NonNull IconTextView room,
      @NonNull StepsView stepsView, @NonNull TextView ticketNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.date = date;
    this.descTV = descTV;
    this.imageBigIV = imageBigIV;
    this.imageIconIV = imageIconIV;
    this.infoContainer = infoContainer;
    this.lineRL = lineRL;
    this.room = room;
    this.stepsView = stepsView;
    this.ticketNumber = ticketNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyViewReservationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyViewReservationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the CardView root that bind expects. Adding to the
    // parent, when asked, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.study_view_reservation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyViewReservationListItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    missingId: {
      // No lookup is made for cardView because the root is the card. A root that is not a CardView
      // throws ClassCastException here, before any child is checked.
      CardView cardView = (CardView) rootView;

      // date is checked first and ticketNumber last; if, say, room and ticketNumber are both
      // absent, the message names room.
      id = R.id.date;
      IconTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.imageBigIV;
      ImageView imageBigIV = ViewBindings.findChildViewById(rootView, id);
      if (imageBigIV == null) {
        break missingId;
      }

      id = R.id.imageIconIV;
      CircularView imageIconIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIconIV == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.lineRL;
      View lineRL = ViewBindings.findChildViewById(rootView, id);
      if (lineRL == null) {
        break missingId;
      }

      id = R.id.room;
      IconTextView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = R.id.stepsView;
      StepsView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.ticketNumber;
      TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      return new StudyViewReservationListItemBinding((CardView) rootView, cardView, date, descTV,
          imageBigIV, imageIconIV, infoContainer, lineRL, room, stepsView, ticketNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
