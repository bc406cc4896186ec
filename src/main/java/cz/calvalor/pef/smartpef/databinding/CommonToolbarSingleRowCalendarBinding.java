/*
 * Binds the common_toolbar_single_row_calendar layout to public final fields: an AppBarLayout root
 * with a SingleRowCalendarView, an InternetConnectionErrorView and a Toolbar. inflate creates the
 * view tree and passes its root to bind. bind looks up the three children by ID, stops at the
 * first one that is absent and reports it by name, and otherwise builds the binding. A root that
 * is already inflated can be given to bind directly.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.SingleRowCalendarView;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class CommonToolbarSingleRowCalendarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Found by ID among the root's descendants, so it can sit at any depth in the layout as long as
   * it keeps this ID and type.
   */
  @NonNull
  public final SingleRowCalendarView calendarView;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarSingleRowCalendarBinding(@NonNull AppBarLayout rootView,
      @NonNull SingleRowCalendarView calendarView,
      @NonNull InternetConnectionErrorView internetConnectionError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.internetConnectionError = internetConnectionError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarSingleRowCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarSingleRowCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_toolbar_single_row_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarSingleRowCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order calendarView, internetConnectionError, toolbar. If both the
    // calendar and the toolbar are missing, only calendarView appears in the message.
    missingId: {
      SingleRowCalendarView calendarView = ViewBindings.findChildViewById(rootView, R.id.calendarView);
      if (calendarView == null) {
        id = R.id.calendarView;
        break missingId;
      }

      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, R.id.internetConnectionError);
      if (internetConnectionError == null) {
        id = R.id.internetConnectionError;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new CommonToolbarSingleRowCalendarBinding((AppBarLayout) rootView, calendarView,
          internetConnectionError, toolbar);
    }
    // id is always assigned on reaching this line, because every path out of the block that skips
    // the return goes through a break that sets it.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
