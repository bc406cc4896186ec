/*
 * Binds the on_boarding_complete_location_marker layout, a RelativeLayout that holds a CardView
 * and three ImageViews: an icon, a background and a background shadow. Both inflate overloads end
 * in bind. bind looks up the four children in a fixed order and either returns the holder or
 * throws a NullPointerException naming the first ID it failed to find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingCompleteLocationMarkerBinding implements ViewBinding {
  /**
   * The RelativeLayout root is kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView doneCardView;

  @NonNull
  public final ImageView doneIcon;

  /**
   * The background and its shadow are separate ImageViews, so each can be changed or hidden on its
   * own.
   */
  @NonNull
  public final ImageView doneMarkerBackground;

  @NonNull
  public final ImageView doneMarkerBackgroundShadow;

  private OnBoardingCompleteLocationMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView doneCardView, @NonNull ImageView doneIcon,
      @NonNull ImageView doneMarkerBackground, @NonNull ImageView doneMarkerBackgroundShadow) {
    this.rootView = rootView;
    this.doneCardView = doneCardView;
    this.doneIcon = doneIcon;
    this.doneMarkerBackground = doneMarkerBackground;
    this.doneMarkerBackgroundShadow = doneMarkerBackgroundShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingCompleteLocationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingCompleteLocationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout params but not attached; the attach step
    // below runs only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.on_boarding_complete_location_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingCompleteLocationMarkerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // The order is done_card_view, done_icon, done_marker_background, then
    // done_marker_background_shadow. For example, if only the shadow view is missing, the first
    // three lookups succeed and id ends as R.id.done_marker_background_shadow, which then appears
    // in the message.
    missingId: {
      id = R.id.done_card_view;
      CardView doneCardView = ViewBindings.findChildViewById(rootView, id);
      if (doneCardView == null) {
        break missingId;
      }

      id = R.id.done_icon;
      ImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.done_marker_background;
      ImageView doneMarkerBackground = ViewBindings.findChildViewById(rootView, id);
      if (doneMarkerBackground == null) {
        break missingId;
      }

      id = R.id.done_marker_background_shadow;
      ImageView doneMarkerBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (doneMarkerBackgroundShadow == null) {
        break missingId;
      }

      // Reached only when all four views were found; the unchecked cast requires the root to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new OnBoardingCompleteLocationMarkerBinding((RelativeLayout) rootView, doneCardView,
          doneIcon, doneMarkerBackground, doneMarkerBackgroundShadow);
    }
    // The ID left in id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
