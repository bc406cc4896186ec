/*
 * Binds the on_boarding_about_location_recycler_item layout, a CardView that holds one ImageView.
 * The root also serves as the locationCard field, so bind needs only one child lookup before it
 * builds the holder.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingAboutLocationRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final CardView locationCard;

  @NonNull
  public final ImageView locationImageIV;

  private OnBoardingAboutLocationRecyclerItemBinding(@NonNull CardView rootView,
      @NonNull CardView locationCard, @NonNull ImageView locationImageIV) {
    this.rootView = rootView;
    this.locationCard = locationCard;
    this.locationImageIV = locationImageIV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingAboutLocationRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingAboutLocationRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching it, so the parent only shapes
    // the layout params; the explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.on_boarding_about_location_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingAboutLocationRecyclerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      CardView locationCard = (CardView) rootView;

      // locationImageIV is the only required child, so it is the only ID that can appear in the
      // exception message.
      id = R.id.locationImageIV;
      ImageView locationImageIV = ViewBindings.findChildViewById(rootView, id);
      if (locationImageIV == null) {
        break missingId;
      }

      return new OnBoardingAboutLocationRecyclerItemBinding((CardView) rootView, locationCard,
          locationImageIV);
    }
    // This is reached only when the image view is missing; the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
