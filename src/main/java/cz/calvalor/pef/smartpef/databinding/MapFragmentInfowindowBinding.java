/*
 * Gives typed access to the nine views of the map_fragment_infowindow layout, whose root is a
 * CardView. Either inflate builds the layout and hands its root to bind, or a caller passes an
 * existing root straight to bind. bind looks up each required child by resource ID and throws if
 * any is absent, so every instance it returns has all fields set. The fields are final, so the
 * binding keeps the views found at bind time even if the tree changes later.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class MapFragmentInfowindowBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts it to CardView, so any other root type fails
   * there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCardView contactButton;

  /**
   * The same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final CardView infowindowCard;

  @NonNull
  public final ImageButton infowindowClearButton;

  @NonNull
  public final TextView infowindowClosesAt;

  @NonNull
  public final LinearLayout infowindowContentContainer;

  @NonNull
  public final TextView infowindowOpeningHours;

  @NonNull
  public final TextView infowindowPlacement;

  @NonNull
  public final TextView infowindowTitle;

  @NonNull
  public final LoadingView loadingIndicator;

  private MapFragmentInfowindowBinding(@NonNull CardView rootView,
      @NonNull MaterialCardView contactButton, @NonNull CardView infowindowCard,
      @NonNull ImageButton infowindowClearButton, @NonNull TextView infowindowClosesAt,
      @NonNull LinearLayout infowindowContentContainer, @NonNull TextView infowindowOpeningHours,
      @NonNull TextView infowindowPlacement, @NonNull TextView infowindowTitle,
      @NonNull LoadingView loadingIndicator) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.infowindowCard = infowindowCard;
    this.infowindowClearButton = infowindowClearButton;
    this.infowindowClosesAt = infowindowClosesAt;
    this.infowindowContentContainer = infowindowContentContainer;
    this.infowindowOpeningHours = infowindowOpeningHours;
    this.infowindowPlacement = infowindowPlacement;
    this.infowindowTitle = infowindowTitle;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, root-level layout attributes in the XML do not become layout params, and the
   * caller must attach the returned root.
   */
  @NonNull
  public static MapFragmentInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, while the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.map_fragment_infowindow, parent, false);
    // The root joins the parent before bind runs, so it stays attached even if bind then throws
    // for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and reports only the first that is missing; if both
   * infowindow_title and loading_indicator are absent, the message names infowindow_title.
   */
  @NonNull
  public static MapFragmentInfowindowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.contact_button;
      MaterialCardView contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, but only after
      // contact_button was found.
      CardView infowindowCard = (CardView) rootView;

      id = R.id.infowindow_clear_button;
      ImageButton infowindowClearButton = ViewBindings.findChildViewById(rootView, id);
      if (infowindowClearButton == null) {
        break missingId;
      }

      id = R.id.infowindow_closes_at;
      TextView infowindowClosesAt = ViewBindings.findChildViewById(rootView, id);
      if (infowindowClosesAt == null) {
        break missingId;
      }

      id = R.id.infowindow_content_container;
      LinearLayout infowindowContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (infowindowContentContainer == null) {
        break missingId;
      }

      id = R.id.infowindow_opening_hours;
      TextView infowindowOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (infowindowOpeningHours == null) {
        break missingId;
      }

      id = R.id.infowindow_placement;
      TextView infowindowPlacement = ViewBindings.findChildViewById(rootView, id);
      if (infowindowPlacement == null) {
        break missingId;
      }

      id = R.id.infowindow_title;
      TextView infowindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (infowindowTitle == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      LoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new MapFragmentInfowindowBinding((CardView) rootView, contactButton, infowindowCard,
          infowindowClearButton, infowindowClosesAt, infowindowContentContainer,
          infowindowOpeningHours, infowindowPlacement, infowindowTitle, loadingIndicator);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // such as a name ending in id/contact_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
