/*
 * Binds the fourteen views of the input_event_time_view layout under its ConstraintLayout root.
 * These are a CircularView icon, then TextViews for date, day, start time, end time and iteration,
 * each paired with a RelativeLayout that contains it. Three further timetable_edit_text TextViews
 * cover the date, from and to values. inflate creates the tree and hands it to bind. bind resolves
 * every id in one pass and refuses to build a holder if any is absent, so callers can use each
 * field without null checks.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class InputEventTimeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final TextView day;

  @NonNull
  public final RelativeLayout dayLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout endTimeContainer;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final TextView iteration;

  @NonNull
  public final RelativeLayout iterationLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout startTimeContainer;

  @NonNull
  public final TextView timetableEditTextDate;

  @NonNull
  public final TextView timetableEditTextFrom;

  @NonNull
  public final TextView timetableEditTextTo;

  /**
   * Takes the root plus all fourteen children in the order bind finds them. The constructor is
   * private, so bind is the only way to create an instance, and a holder cannot exist with any
   * view unresolved.
   */
  private InputEventTimeViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull RelativeLayout dateLayout, @NonNull TextView day,
      @NonNull RelativeLayout dayLayout, @NonNull TextView endTime,
      @NonNull RelativeLayout endTimeContainer, @NonNull CircularView iconView,
      @NonNull TextView iteration, @NonNull RelativeLayout iterationLayout,
      @NonNull TextView startTime, @NonNull RelativeLayout startTimeContainer,
      @NonNull TextView timetableEditTextDate, @NonNull TextView timetableEditTextFrom,
      @NonNull TextView timetableEditTextTo) {
    this.rootView = rootView;
    this.date = date;
    this.dateLayout = dateLayout;
    this.day = day;
    this.dayLayout = dayLayout;
    this.endTime = endTime;
    this.endTimeContainer = endTimeContainer;
    this.iconView = iconView;
    this.iteration = iteration;
    this.iterationLayout = iterationLayout;
    this.startTime = startTime;
    this.startTimeContainer = startTimeContainer;
    this.timetableEditTextDate = timetableEditTextDate;
    this.timetableEditTextFrom = timetableEditTextFrom;
    this.timetableEditTextTo = timetableEditTextTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEventTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEventTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is always the ConstraintLayout. It is attached
    // to parent below only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.input_event_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEventTimeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fourteen steps first stores its id in id and then searches below rootView. A
    // null result breaks out at once, so id names the failing view and no later lookup runs. For
    // example, if endTime were absent, the lookups for date, dateLayout, day and dayLayout would
    // succeed, and the break at endTime would skip the remaining nine.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Each text view is looked up together with its RelativeLayout container. Both are searched
      // from the root, so finding the container does not limit where its text view is found.
      id = R.id.dateLayout;
      RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayLayout;
      RelativeLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeContainer;
      RelativeLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      // iconView must resolve to a CircularView, since the generic lookup result is assigned
      // straight to this field type.
      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iteration;
      TextView iteration = ViewBindings.findChildViewById(rootView, id);
      if (iteration == null) {
        break missingId;
      }

      id = R.id.iterationLayout;
      RelativeLayout iterationLayout = ViewBindings.findChildViewById(rootView, id);
      if (iterationLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeContainer;
      RelativeLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }

      // These three ids use snake_case names, unlike the camelCase ids above; the fields take
      // their camelCase forms.
      id = R.id.timetable_edit_text_date;
      TextView timetableEditTextDate = ViewBindings.findChildViewById(rootView, id);
      if (timetableEditTextDate == null) {
        break missingId;
      }

      id = R.id.timetable_edit_text_from;
      TextView timetableEditTextFrom = ViewBindings.findChildViewById(rootView, id);
      if (timetableEditTextFrom == null) {
        break missingId;
      }

      id = R.id.timetable_edit_text_to;
      TextView timetableEditTextTo = ViewBindings.findChildViewById(rootView, id);
      if (timetableEditTextTo == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. The arguments follow the constructor's
      // parameter order, which matches the lookup order above.
      return new InputEventTimeViewBinding((ConstraintLayout) rootView, date, dateLayout, day,
          dayLayout, endTime, endTimeContainer, iconView, iteration, iterationLayout, startTime,
          startTimeContainer, timetableEditTextDate, timetableEditTextFrom, timetableEditTextTo);
    }
    // Reached only through a break, so id is the id of the first view found missing, in the order
    // listed above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
