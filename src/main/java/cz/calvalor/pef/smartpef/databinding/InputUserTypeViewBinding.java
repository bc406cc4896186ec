/*
 * Binds input_user_type_view, a ConstraintLayout root with an icon view and a RadioGroup. inflate
 * produces the view tree and bind looks up both children. It returns a binding holding them or
 * throws a NullPointerException naming whichever id was missing first; iconView is checked before
 * userTypeRadio.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class InputUserTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final RadioGroup userTypeRadio;

  private InputUserTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularView iconView, @NonNull RadioGroup userTypeRadio) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.userTypeRadio = userTypeRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputUserTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes cannot be turned into layout params, so
    // they are dropped until a caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputUserTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned and passed to bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.input_user_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputUserTypeViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.userTypeRadio;
      RadioGroup userTypeRadio = ViewBindings.findChildViewById(rootView, id);
      if (userTypeRadio == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new InputUserTypeViewBinding((ConstraintLayout) rootView, iconView, userTypeRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
