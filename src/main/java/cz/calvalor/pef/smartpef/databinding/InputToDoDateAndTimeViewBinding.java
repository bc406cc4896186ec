/*
 * Binds input_to_do_date_and_time_view, whose LinearLayout root holds fourteen required views: two
 * TextViews, four ConstraintLayouts and four CircularView icons named in top and bottom pairs, two
 * TransparentButton instances, a spinner and a Switch. inflate creates the tree and hands it to
 * bind. bind finds all fourteen by id in a fixed order and passes them, with the cast root, to the
 * constructor. The first missing view ends the search with a NullPointerException naming its id,
 * so no partly filled binding is ever built.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;
import cz.calvalor.pef.smartpef.views.TransparentButton;

public final class InputToDoDateAndTimeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDate;

  @NonNull
  public final ConstraintLayout addDateBottomLayout;

  @NonNull
  public final ConstraintLayout addDateTopLayout;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final ConstraintLayout alarmBottomLayout;

  @NonNull
  public final ConstraintLayout alarmTopLayout;

  @NonNull
  public final TransparentButton cancelNotificationButton;

  @NonNull
  public final TransparentButton cancelTimeButton;

  @NonNull
  public final CircularView iconViewAlarmBottom;

  @NonNull
  public final CircularView iconViewAlarmTop;

  @NonNull
  public final CircularView iconViewTimeBottom;

  @NonNull
  public final CircularView iconViewTimeTop;

  @NonNull
  public final Spinner notificationSpinner;

  @NonNull
  public final Switch wholeDay;

  /**
   * Parameters follow the same alphabetical order as the fields and the lookups in bind.
   * Neighbouring parameters often share a type (four ConstraintLayout, four CircularView, two
   * TransparentButton, two TextView), so swapped arguments would still compile and bind the wrong
   * view to a field.
   */
  private InputToDoDateAndTimeViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addDate,
      @NonNull ConstraintLayout addDateBottomLayout, @NonNull ConstraintLayout addDateTopLayout,
      @NonNull TextView addTime, @NonNull ConstraintLayout alarmBottomLayout,
      @NonNull ConstraintLayout alarmTopLayout,
      @NonNull TransparentButton cancelNotificationButton,
      @NonNull TransparentButton cancelTimeButton, @NonNull CircularView iconViewAlarmBottom,
      @NonNull CircularView iconViewAlarmTop, @NonNull CircularView iconViewTimeBottom,
      @NonNull CircularView iconViewTimeTop, @NonNull Spinner notificationSpinner,
      @NonNull Switch wholeDay) {
    this.rootView = rootView;
    this.addDate = addDate;
    this.addDateBottomLayout = addDateBottomLayout;
    this.addDateTopLayout = addDateTopLayout;
    this.addTime = addTime;
    this.alarmBottomLayout = alarmBottomLayout;
    this.alarmTopLayout = alarmTopLayout;
    this.cancelNotificationButton = cancelNotificationButton;
    this.cancelTimeButton = cancelTimeButton;
    this.iconViewAlarmBottom = iconViewAlarmBottom;
    this.iconViewAlarmTop = iconViewAlarmTop;
    this.iconViewTimeBottom = iconViewTimeBottom;
    this.iconViewTimeTop = iconViewTimeTop;
    this.notificationSpinner = notificationSpinner;
    this.wholeDay = wholeDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputToDoDateAndTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot create layout params for the LinearLayout root, so
    // its layout_ attributes are not applied until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputToDoDateAndTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the LinearLayout root, which bind casts, rather
    // than the parent.
    View root = inflater.inflate(R.layout.input_to_do_date_and_time_view, parent, false);
    // Attaching happens after inflation. A true attachToParent therefore requires a non-null
    // parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputToDoDateAndTimeViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: if addTime, the fourth lookup, is missing, the first three succeed and id holds
    // R.id.addTime when the block is left. The ten later views are never searched, and the error
    // names addTime.
    missingId: {
      id = R.id.addDate;
      TextView addDate = ViewBindings.findChildViewById(rootView, id);
      if (addDate == null) {
        break missingId;
      }

      id = R.id.addDateBottomLayout;
      ConstraintLayout addDateBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDateBottomLayout == null) {
        break missingId;
      }

      id = R.id.addDateTopLayout;
      ConstraintLayout addDateTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDateTopLayout == null) {
        break missingId;
      }

      id = R.id.addTime;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.alarmBottomLayout;
      ConstraintLayout alarmBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmBottomLayout == null) {
        break missingId;
      }

      id = R.id.alarmTopLayout;
      ConstraintLayout alarmTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmTopLayout == null) {
        break missingId;
      }

      id = R.id.cancelNotificationButton;
      TransparentButton cancelNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelNotificationButton == null) {
        break missingId;
      }

      id = R.id.cancelTimeButton;
      TransparentButton cancelTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeButton == null) {
        break missingId;
      }

      id = R.id.iconViewAlarmBottom;
      CircularView iconViewAlarmBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconViewAlarmBottom == null) {
        break missingId;
      }

      id = R.id.iconViewAlarmTop;
      CircularView iconViewAlarmTop = ViewBindings.findChildViewById(rootView, id);
      if (iconViewAlarmTop == null) {
        break missingId;
      }

      id = R.id.iconViewTimeBottom;
      CircularView iconViewTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (iconViewTimeBottom == null) {
        break missingId;
      }

      id = R.id.iconViewTimeTop;
      CircularView iconViewTimeTop = ViewBindings.findChildViewById(rootView, id);
      if (iconViewTimeTop == null) {
        break missingId;
      }

      id = R.id.notificationSpinner;
      Spinner notificationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (notificationSpinner == null) {
        break missingId;
      }

      id = R.id.wholeDay;
      // The result is assigned to an android.widget.Switch, so the view with id wholeDay must be
      // that type or a subclass. A different widget type makes this assignment throw
      // ClassCastException instead of reaching the missing-id error. The same holds for every
      // typed lookup above.
      Switch wholeDay = ViewBindings.findChildViewById(rootView, id);
      if (wholeDay == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point. The root is cast rather than looked up, so a
      // root that is not a LinearLayout throws ClassCastException here.
      return new InputToDoDateAndTimeViewBinding((LinearLayout) rootView, addDate,
          addDateBottomLayout, addDateTopLayout, addTime, alarmBottomLayout, alarmTopLayout,
          cancelNotificationButton, cancelTimeButton, iconViewAlarmBottom, iconViewAlarmTop,
          iconViewTimeBottom, iconViewTimeTop, notificationSpinner, wholeDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
