/*
 * Binds the dashboard_circle_checkbox layout: a ConstraintLayout root holding checkboxEmpty,
 * checkboxFull and circleCheckbox. inflate creates the layout, and bind resolves the three
 * children by ID in that order, stopping at the first one not found. The binding keeps no state
 * besides these final references.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class DashboardCircleCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout checkboxEmpty;

  @NonNull
  public final CardView checkboxFull;

  @NonNull
  public final ImageView circleCheckbox;

  /**
   * Private, so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private DashboardCircleCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout checkboxEmpty, @NonNull CardView checkboxFull,
      @NonNull ImageView circleCheckbox) {
    this.rootView = rootView;
    this.checkboxEmpty = checkboxEmpty;
    this.checkboxFull = checkboxFull;
    this.circleCheckbox = circleCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCircleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only contributes layout params. When
    // attachToParent is true the view is added below, so a null parent is not allowed then.
    View root = inflater.inflate(R.layout.dashboard_circle_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCircleCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it at the failing view. For example,
    // if checkboxEmpty and checkboxFull exist but circleCheckbox does not, the message carries the
    // resource name of circleCheckbox.
    missingId: {
      id = R.id.checkboxEmpty;
      RelativeLayout checkboxEmpty = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEmpty == null) {
        break missingId;
      }

      id = R.id.checkboxFull;
      CardView checkboxFull = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFull == null) {
        break missingId;
      }

      id = R.id.circleCheckbox;
      ImageView circleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (circleCheckbox == null) {
        break missingId;
      }

      return new DashboardCircleCheckboxBinding((ConstraintLayout) rootView, checkboxEmpty,
          checkboxFull, circleCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
