/*
 * Holds typed references to the views of the common_simple_rounded_button layout: a
 * ConstraintLayout root with a CardView and a TextView inside it. Either inflate overload creates
 * the layout and hands its root to bind, which looks up each child by ID and builds the binding; a
 * caller holding an already inflated root can call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonSimpleRoundedButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView simpleButton;

  @NonNull
  public final TextView simpleButtonText;

  private CommonSimpleRoundedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView simpleButton, @NonNull TextView simpleButtonText) {
    this.rootView = rootView;
    this.simpleButton = simpleButton;
    this.simpleButtonText = simpleButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSimpleRoundedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSimpleRoundedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching happens
    // by hand below, so attachToParent alone decides whether the root is added to parent.
    View root = inflater.inflate(R.layout.common_simple_rounded_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSimpleRoundedButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its ID and breaks out of this block, so the exception below reports
    // only the first missing view in lookup order.
    missingId: {
      CardView simpleButton = ViewBindings.findChildViewById(rootView, R.id.simpleButton);
      if (simpleButton == null) {
        id = R.id.simpleButton;
        break missingId;
      }

      TextView simpleButtonText = ViewBindings.findChildViewById(rootView, R.id.simpleButtonText);
      if (simpleButtonText == null) {
        id = R.id.simpleButtonText;
        break missingId;
      }

      return new CommonSimpleRoundedButtonBinding((ConstraintLayout) rootView, simpleButton,
          simpleButtonText);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view rather
    // than a number.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
