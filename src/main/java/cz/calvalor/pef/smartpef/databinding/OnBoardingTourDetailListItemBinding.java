/*
 * Binds the on_boarding_tour_detail_list_item layout, a ConstraintLayout root with a CardView, an
 * ImageView and three TextViews. The inflate overloads build the tree and pass its root to bind.
 * bind looks up five ids in a fixed order, stops at the first that resolves to null, and throws
 * NullPointerException with that resource name. Only when all five are found does it construct the
 * binding through the private constructor.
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

public final class OnBoardingTourDetailListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView circularIcon;

  /**
   * Filled from R.id.location_adress. Changing that id in the layout also requires changing the
   * lookup in bind.
   */
  @NonNull
  public final TextView locationAdress;

  @NonNull
  public final ImageView locationIconDone;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView numberLocation;

  /**
   * All five views arrive already resolved and non-null, so the binding never holds partial state.
   */
  private OnBoardingTourDetailListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView circularIcon, @NonNull TextView locationAdress,
      @NonNull ImageView locationIconDone, @NonNull TextView locationTitle,
      @NonNull TextView numberLocation) {
    this.rootView = rootView;
    this.circularIcon = circularIcon;
    this.locationAdress = locationAdress;
    this.locationIconDone = locationIconDone;
    this.locationTitle = locationTitle;
    this.numberLocation = numberLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingTourDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingTourDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself. Attaching afterward
    // keeps bind working on that root, and requires a non-null parent.
    View root = inflater.inflate(R.layout.on_boarding_tour_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingTourDetailListItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in this order: circular_icon, location_adress, location_icon_done,
    // location_title, number_location. If location_title is absent, for example, the first three
    // succeed, id ends as location_title and the throw names it.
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

      id = R.id.location_icon_done;
      ImageView locationIconDone = ViewBindings.findChildViewById(rootView, id);
      if (locationIconDone == null) {
        break missingId;
      }

      id = R.id.location_title;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.number_location;
      TextView numberLocation = ViewBindings.findChildViewById(rootView, id);
      if (numberLocation == null) {
        break missingId;
      }

      return new OnBoardingTourDetailListItemBinding((ConstraintLayout) rootView, circularIcon,
          locationAdress, locationIconDone, locationTitle, numberLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
