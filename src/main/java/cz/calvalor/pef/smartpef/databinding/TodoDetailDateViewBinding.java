/*
 * Binds the date block of a task detail. It holds three ConstraintLayout containers for date, time
 * and notification, the TextViews inside them, a day-of-week label and a CircularView icon, all
 * under a ConstraintLayout root. inflate always inflates without attaching, optionally adds the
 * root to the parent, then hands it to bind. bind looks up all eight children, and a binding is
 * created only when every one of them is found.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

/**
 * The fields hold references into one inflated tree, so a binding belongs to one view hierarchy.
 * Binding another root needs a new bind call.
 */
public final class TodoDetailDateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dateContainer;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView dayOfWeekTV;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final ConstraintLayout notificationContainer;

  @NonNull
  public final TextView notificationTV;

  @NonNull
  public final ConstraintLayout timeContainer;

  @NonNull
  public final TextView timeTV;

  /**
   * The constructor is private, so bind is the only way to create a binding, and bind calls it
   * only after every lookup has returned a view.
   */
  private TodoDetailDateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateContainer, @NonNull TextView dateTV, @NonNull TextView dayOfWeekTV,
      @NonNull CircularView iconView, @NonNull ConstraintLayout notificationContainer,
      @NonNull TextView notificationTV, @NonNull ConstraintLayout timeContainer,
      @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dateTV = dateTV;
    this.dayOfWeekTV = dayOfWeekTV;
    this.iconView = iconView;
    this.notificationContainer = notificationContainer;
    this.notificationTV = notificationTV;
    this.timeContainer = timeContainer;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoDetailDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoDetailDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets the parent supply layout parameters for the
    // ConstraintLayout root. Adding the root is left to the explicit addView step.
    View root = inflater.inflate(R.layout.todo_detail_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoDetailDateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order, from dateContainer to timeTV, and id is updated before each
    // one. If, for example, notificationTV is absent, the block is left with id equal to
    // R.id.notificationTV, and that view is named in the exception even if later views are missing
    // too.
    missingId: {
      id = R.id.dateContainer;
      ConstraintLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.dayOfWeekTV;
      TextView dayOfWeekTV = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTV == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      ConstraintLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationTV;
      TextView notificationTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationTV == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      ConstraintLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout.
      return new TodoDetailDateViewBinding((ConstraintLayout) rootView, dateContainer, dateTV,
          dayOfWeekTV, iconView, notificationContainer, notificationTV, timeContainer, timeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
