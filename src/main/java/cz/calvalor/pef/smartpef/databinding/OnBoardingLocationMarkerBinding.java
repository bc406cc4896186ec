/*
 * Binds the on_boarding_location_marker layout: a RelativeLayout root plus a CardView, two
 * ImageViews and a TextView, all required. Callers either inflate through the two inflate
 * overloads or pass an existing view to bind. bind checks each child in a fixed order and stops at
 * the first one it cannot find.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingLocationMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView markerBackground;

  @NonNull
  public final ImageView markerBackgroundShadow;

  @NonNull
  public final TextView numberText;

  /**
   * Only bind calls this, and only after every view has been found, so all fields are non-null for
   * the life of the binding.
   */
  private OnBoardingLocationMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView markerBackground,
      @NonNull ImageView markerBackgroundShadow, @NonNull TextView numberText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.markerBackground = markerBackground;
    this.markerBackgroundShadow = markerBackgroundShadow;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingLocationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingLocationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done separately so that
    // bind receives the layout's own root and not the parent, which inflating with attachToRoot
    // true would return.
    View root = inflater.inflate(R.layout.on_boarding_location_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingLocationMarkerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is updated before each lookup, so after a break it holds the id that failed. For example,
    // if card_view is found but marker_background is not, the message names marker_background and
    // the later ids are never checked.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.marker_background;
      ImageView markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      id = R.id.marker_background_shadow;
      ImageView markerBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (markerBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout root to be of that type.
      return new OnBoardingLocationMarkerBinding((RelativeLayout) rootView, cardView,
          markerBackground, markerBackgroundShadow, numberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
