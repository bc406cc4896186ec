/*
 * Gives typed access to the eight views of the map_fragment_office_infowindow layout, whose root
 * is a CardView. inflate builds the layout and passes its root to bind, and a caller holding an
 * existing root can call bind directly. bind resolves each required child by ID and throws on the
 * first one missing, so any returned instance has every field set. infowindowCard and the private
 * root are the same view.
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

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class MapFragmentOfficeInfowindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView infowindowCard;

  @NonNull
  public final ImageButton infowindowClearButton;

  @NonNull
  public final LinearLayout infowindowContentContainer;

  @NonNull
  public final TextView infowindowPlacement;

  @NonNull
  public final TextView infowindowTitle;

  @NonNull
  public final LoadingView loadingIndicator;

  @NonNull
  public final TextView membersNames;

  /**
   * Required by bind like every other child, so the layout must define names_container for a
   * binding to be built.
   */
  @NonNull
  public final LinearLayout namesContainer;

  private MapFragmentOfficeInfowindowBinding(@NonNull CardView rootView,
      @NonNull CardView infowindowCard, @NonNull ImageButton infowindowClearButton,
      @NonNull LinearLayout infowindowContentContainer, @NonNull TextView infowindowPlacement,
      @NonNull TextView infowindowTitle, @NonNull LoadingView loadingIndicator,
      @NonNull TextView membersNames, @NonNull LinearLayout namesContainer) {
    this.rootView = rootView;
    this.infowindowCard = infowindowCard;
    this.infowindowClearButton = infowindowClearButton;
    this.infowindowContentContainer = infowindowContentContainer;
    this.infowindowPlacement = infowindowPlacement;
    this.infowindowTitle = infowindowTitle;
    this.loadingIndicator = loadingIndicator;
    this.membersNames = membersNames;
    this.namesContainer = namesContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentOfficeInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentOfficeInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told false so it returns the layout root; attaching is done below with addView
    // instead.
    View root = inflater.inflate(R.layout.map_fragment_office_infowindow, parent, false);
    // The root is added before bind, so it remains in the parent if bind then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order, so when several children are missing the first in that order
   * decides the message; with members_names and names_container both absent it names
   * members_names.
   */
  @NonNull
  public static MapFragmentOfficeInfowindowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any ID is checked.
      CardView infowindowCard = (CardView) rootView;

      id = R.id.infowindow_clear_button;
      ImageButton infowindowClearButton = ViewBindings.findChildViewById(rootView, id);
      if (infowindowClearButton == null) {
        break missingId;
      }

      id = R.id.infowindow_content_container;
      LinearLayout infowindowContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (infowindowContentContainer == null) {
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

      id = R.id.members_names;
      TextView membersNames = ViewBindings.findChildViewById(rootView, id);
      if (membersNames == null) {
        break missingId;
      }

      id = R.id.names_container;
      LinearLayout namesContainer = ViewBindings.findChildViewById(rootView, id);
      if (namesContainer == null) {
        break missingId;
      }

      return new MapFragmentOfficeInfowindowBinding((CardView) rootView, infowindowCard,
          infowindowClearButton, infowindowContentContainer, infowindowPlacement, infowindowTitle,
          loadingIndicator, membersNames, namesContainer);
    }
    // id is reassigned before every lookup, so here it is the ID whose lookup returned null; its
    // resource name ends in that ID's entry, such as id/names_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
