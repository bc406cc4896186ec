/*
 * Binds single_row_calendar_view, a CardView root, to typed references for its RecyclerView, two
 * text views, two MenuButtonView buttons and two ConstraintLayout containers. inflate creates the
 * tree, optionally attaches it, and passes the root to bind, which resolves all seven children by
 * id in a fixed order. A missing child aborts with a NullPointerException naming the first one
 * absent. Otherwise the constructor receives every view, and the fields never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.MenuButtonView;

public final class SingleRowCalendarViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView calendarRV;

  @NonNull
  public final TextView dayDescTV;

  /**
   * headerContainer and singleRowCalendarContainer are separate lookups. bind does not check how
   * they nest, only that each id exists below the root.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final MenuButtonView nextButton;

  @NonNull
  public final MenuButtonView previousButton;

  @NonNull
  public final ConstraintLayout singleRowCalendarContainer;

  @NonNull
  public final TextView yearDescTV;

  private SingleRowCalendarViewBinding(@NonNull CardView rootView,
      @NonNull RecyclerView calendarRV, @NonNull TextView dayDescTV,
      @NonNull ConstraintLayout headerContainer, @NonNull MenuButtonView nextButton,
      @NonNull MenuButtonView previousButton, @NonNull ConstraintLayout singleRowCalendarContainer,
      @NonNull TextView yearDescTV) {
    this.rootView = rootView;
    this.calendarRV = calendarRV;
    this.dayDescTV = dayDescTV;
    this.headerContainer = headerContainer;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.singleRowCalendarContainer = singleRowCalendarContainer;
    this.yearDescTV = yearDescTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRowCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card is returned detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRowCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params with attach set to false, so the inflater
    // returns the card itself; attaching follows by hand.
    View root = inflater.inflate(R.layout.single_row_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRowCalendarViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Checks run in this order, so the first gap decides the message. With dayDescTV and
      // yearDescTV both missing, id still holds dayDescTV's id when the block is left.
      id = R.id.calendarRV;
      RecyclerView calendarRV = ViewBindings.findChildViewById(rootView, id);
      if (calendarRV == null) {
        break missingId;
      }

      id = R.id.dayDescTV;
      TextView dayDescTV = ViewBindings.findChildViewById(rootView, id);
      if (dayDescTV == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Both buttons have the MenuButtonView type, so swapped ids in the layout would still bind;
      // only which field holds which view would change.
      id = R.id.nextButton;
      MenuButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MenuButtonView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.singleRowCalendarContainer;
      ConstraintLayout singleRowCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleRowCalendarContainer == null) {
        break missingId;
      }

      id = R.id.yearDescTV;
      TextView yearDescTV = ViewBindings.findChildViewById(rootView, id);
      if (yearDescTV == null) {
        break missingId;
      }

      // Needs a CardView root; any other root fails this cast with ClassCastException.
      return new SingleRowCalendarViewBinding((CardView) rootView, calendarRV, dayDescTV,
          headerContainer, nextButton, previousButton, singleRowCalendarContainer, yearDescTV);
    }
    // id keeps the value of the lookup that failed, and getResourceName turns it into a name such
    // as cz.calvalor.pef.smartpef:id/calendarRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
