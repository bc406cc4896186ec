/*
 * Wraps the inflated on_boarding_location_description_fragment layout, holding its LinearLayout
 * root and the one required TextView so callers reach both without repeated lookups. Both inflate
 * overloads lead into bind, which looks the TextView up under the root and then either builds the
 * binding or throws naming the missing id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingLocationDescriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationLongDescription;

  private OnBoardingLocationDescriptionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationLongDescription) {
    this.rootView = rootView;
    this.locationLongDescription = locationLongDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingLocationDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingLocationDescriptionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params.
    // Attaching happens on the next lines, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.on_boarding_location_description_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingLocationDescriptionFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.locationLongDescription;
      TextView locationLongDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationLongDescription == null) {
        break missingId;
      }

      // This cast needs the layout root to be a LinearLayout; any other root type ends in
      // ClassCastException.
      return new OnBoardingLocationDescriptionFragmentBinding((LinearLayout) rootView,
          locationLongDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
