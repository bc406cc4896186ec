/*
 * Binds the common_rounded_button layout, whose ConstraintLayout root holds a CardView, an
 * ImageView, a LoadingView and a TextView. Both inflate overloads pass the new tree to bind, the
 * only path to the private constructor. bind finds the four children by id in order and stops at
 * the first one absent. Success gives a binding with four non-null views; failure is a
 * NullPointerException carrying that id's resource name.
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
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class CommonRoundedButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView roundedButtonCV;

  @NonNull
  public final ImageView roundedButtonIV;

  @NonNull
  public final LoadingView roundedButtonProgress;

  @NonNull
  public final TextView roundedButtonTV;

  private CommonRoundedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView roundedButtonCV, @NonNull ImageView roundedButtonIV,
      @NonNull LoadingView roundedButtonProgress, @NonNull TextView roundedButtonTV) {
    this.rootView = rootView;
    this.roundedButtonCV = roundedButtonCV;
    this.roundedButtonIV = roundedButtonIV;
    this.roundedButtonProgress = roundedButtonProgress;
    this.roundedButtonTV = roundedButtonTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRoundedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is not attached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_rounded_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRoundedButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.roundedButtonCV;
      CardView roundedButtonCV = ViewBindings.findChildViewById(rootView, id);
      if (roundedButtonCV == null) {
        break missingId;
      }

      id = R.id.roundedButtonIV;
      ImageView roundedButtonIV = ViewBindings.findChildViewById(rootView, id);
      if (roundedButtonIV == null) {
        break missingId;
      }

      // The progress view is looked up third, so if both it and roundedButtonTV are absent, only
      // roundedButtonProgress is reported.
      id = R.id.roundedButtonProgress;
      LoadingView roundedButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (roundedButtonProgress == null) {
        break missingId;
      }

      id = R.id.roundedButtonTV;
      TextView roundedButtonTV = ViewBindings.findChildViewById(rootView, id);
      if (roundedButtonTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new CommonRoundedButtonBinding((ConstraintLayout) rootView, roundedButtonCV,
          roundedButtonIV, roundedButtonProgress, roundedButtonTV);
    }
    // getResourceName gives the package-qualified name of the absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
