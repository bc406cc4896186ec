/*
 * Binds the common_list_placeholder layout, exposing its ImageView and TextView under a
 * ConstraintLayout root. Inflation in either overload ends in bind, which resolves both children
 * by id in order, image first. It builds the instance through the private constructor only when
 * both are found, and otherwise throws a NullPointerException carrying the absent id's resource
 * name.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonListPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView placeholderIV;

  @NonNull
  public final TextView placeholderTV;

  private CommonListPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView placeholderIV, @NonNull TextView placeholderTV) {
    this.rootView = rootView;
    this.placeholderIV = placeholderIV;
    this.placeholderTV = placeholderTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is built without parent layout params and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps inflate returning
    // the root itself; attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListPlaceholderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.placeholderIV;
      ImageView placeholderIV = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIV == null) {
        break missingId;
      }

      id = R.id.placeholderTV;
      TextView placeholderTV = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTV == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new CommonListPlaceholderBinding((ConstraintLayout) rootView, placeholderIV,
          placeholderTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
