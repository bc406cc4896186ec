/*
 * Binds the on_boarding_custom_locations_row layout, a ConstraintLayout row holding a CardView,
 * two TextViews and an ImageView. Either inflate overload calls bind. bind requires all four
 * children and throws as soon as one is missing, naming it, so a returned holder always has every
 * field set.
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

public final class OnBoardingCustomLocationsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.circular_icon is also used by OnBoardingAboutLocationFragmentBinding; each bind searches
   * only under its own root, so the shared ID does not clash.
   */
  @NonNull
  public final CardView circularIcon;

  @NonNull
  public final TextView locationAdress;

  @NonNull
  public final TextView locationsCount;

  /**
   * Despite the name, numberLocation is an ImageView, not a text field.
   */
  @NonNull
  public final ImageView numberLocation;

  private OnBoardingCustomLocationsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView circularIcon, @NonNull TextView locationAdress,
      @NonNull TextView locationsCount, @NonNull ImageView numberLocation) {
    this.rootView = rootView;
    this.circularIcon = circularIcon;
    this.locationAdress = locationAdress;
    this.locationsCount = locationsCount;
    this.numberLocation = numberLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingCustomLocationsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingCustomLocationsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the explicit addView below attaches
    // the row and fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.on_boarding_custom_locations_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingCustomLocationsRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // The lookups run circular_icon, location_adress, locations_count, then number_location. For
    // example, if locations_count is missing, id holds R.id.locations_count when the block exits
    // and number_location is never searched for.
    missingId: {
      id = R.id.circular_icon;
      CardView circularIcon = ViewBindings.findChildViewById(rootView, id);
      if (circularIcon == null) {
        break missingId;
      }

      id = R.id.location_adress;
      TextView locationAdress = ViewBindings.findChildViewById(rootView, id);
      if (locationAdress == null) {
        break missingId;
      }

      id = R.id.locations_count;
      TextView locationsCount = ViewBindings.findChildViewById(rootView, id);
      if (locationsCount == null) {
        break missingId;
      }

      id = R.id.number_location;
      ImageView numberLocation = ViewBindings.findChildViewById(rootView, id);
      if (numberLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with another root type
      // throws ClassCastException here.
      return new OnBoardingCustomLocationsRowBinding((ConstraintLayout) rootView, circularIcon,
          locationAdress, locationsCount, numberLocation);
    }
    // Only a missing child reaches this line; getResourceName turns the numeric ID into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
