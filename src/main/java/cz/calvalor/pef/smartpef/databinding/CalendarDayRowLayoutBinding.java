/*
 * Binds calendar_day_row_layout, whose root is itself a CalendarDayView, so no child lookup is
 * needed. bind casts the root and stores the same object in both rootView and calendarDayItemView.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.CalendarDayView;

public final class CalendarDayRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CalendarDayView rootView;

  /**
   * Same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final CalendarDayView calendarDayItemView;

  private CalendarDayRowLayoutBinding(@NonNull CalendarDayView rootView,
      @NonNull CalendarDayView calendarDayItemView) {
    this.rootView = rootView;
    this.calendarDayItemView = calendarDayItemView;
  }

  @Override
  @NonNull
  public CalendarDayView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayRowLayoutBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds; without this, a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CalendarDayView fails here with ClassCastException.
    CalendarDayView calendarDayItemView = (CalendarDayView) rootView;

    return new CalendarDayRowLayoutBinding((CalendarDayView) rootView, calendarDayItemView);
  }
}
