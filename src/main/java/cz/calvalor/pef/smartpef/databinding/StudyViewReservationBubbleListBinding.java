/*
 * Binds the study_view_reservation_bubble_list layout: a ConstraintLayout root containing a
 * TransparentButton and a RecyclerView. inflate produces the root and defers to bind, which
 * fetches both children by ID. If a child is missing, bind throws a NullPointerException with the
 * missing resource name instead of returning a partial binding. Callers reach the list and the
 * add-row button through the public fields.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.TransparentButton;

public final class StudyViewReservationBubbleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransparentButton addRowButton;

  @NonNull
  public final RecyclerView list;

  private StudyViewReservationBubbleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransparentButton addRowButton, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.addRowButton = addRowButton;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyViewReservationBubbleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyViewReservationBubbleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent, which
    // bind depends on, while the parent's layout params still apply. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.study_view_reservation_bubble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyViewReservationBubbleListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    // addRowButton is checked before list, so when both are absent the error names addRowButton.
    missingId: {
      id = R.id.addRowButton;
      TransparentButton addRowButton = ViewBindings.findChildViewById(rootView, id);
      if (addRowButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new StudyViewReservationBubbleListBinding((ConstraintLayout) rootView, addRowButton,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
