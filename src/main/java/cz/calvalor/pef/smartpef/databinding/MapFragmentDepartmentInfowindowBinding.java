/*
 * Wraps the department info window layout, rooted at a CardView, giving typed access to its title,
 * placement and URL rows, a clear button, a loading view and three card buttons for head, members
 * and secretary. The inflate overloads create the tree and call bind. bind searches ten child ids
 * in a fixed order, uses the root itself as the card, and throws on the first absent id. The
 * resulting object holds only final references, and callers read them directly as public fields.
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

public final class MapFragmentDepartmentInfowindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This and the other two card button fields must be MaterialCardView instances in the layout. A
   * different widget type under the same id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView headButton;

  /**
   * This is the root card itself, obtained by casting rootView, so it is the same object that
   * getRoot returns.
   */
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
  public final MaterialCardView membersButton;

  @NonNull
  public final MaterialCardView secretaryButton;

  @NonNull
  public final TextView url;

  @NonNull
  public final LinearLayout urlContainer;

  /**
   * Only bind calls this private constructor, so every field is known non-null once an instance
   * exists.
   */
  private MapFragmentDepartmentInfowindowBinding(@NonNull CardView rootView,
      @NonNull MaterialCardView headButton, @NonNull CardView infowindowCard,
      @NonNull ImageButton infowindowClearButton,
      @NonNull LinearLayout infowindowContentContainer, @NonNull TextView infowindowPlacement,
      @NonNull TextView infowindowTitle, @NonNull LoadingView loadingIndicator,
      @NonNull MaterialCardView membersButton, @NonNull MaterialCardView secretaryButton,
      @NonNull TextView url, @NonNull LinearLayout urlContainer) {
    this.rootView = rootView;
    this.headButton = headButton;
    this.infowindowCard = infowindowCard;
    this.infowindowClearButton = infowindowClearButton;
    this.infowindowContentContainer = infowindowContentContainer;
    this.infowindowPlacement = infowindowPlacement;
    this.infowindowTitle = infowindowTitle;
    this.loadingIndicator = loadingIndicator;
    this.membersButton = membersButton;
    this.secretaryButton = secretaryButton;
    this.url = url;
    this.urlContainer = urlContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentDepartmentInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying the parent with attach set to false lets it provide layout parameters without adding
   * the view. The add is done by hand here, so a null parent combined with attachToParent true
   * cannot be used.
   */
  @NonNull
  public static MapFragmentDepartmentInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_fragment_department_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentDepartmentInfowindowBinding bind(@NonNull View rootView) {
    // This is reassigned before every search so that, on the failure path, it identifies the view
    // that was not found.
    int id;
    // A null from any lookup exits this labeled block early. Later ids are skipped and execution
    // moves to the error construction below.
    missingId: {
      id = R.id.head_button;
      MaterialCardView headButton = ViewBindings.findChildViewById(rootView, id);
      if (headButton == null) {
        break missingId;
      }

      // The cast happens right after head_button is found. A root that is not a CardView throws
      // ClassCastException before infowindow_clear_button or any later id is looked up.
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
      // LoadingView is this application's own type. The lookup matches only by id, and the
      // declared type is enforced by the implicit cast on assignment.
      LoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.members_button;
      MaterialCardView membersButton = ViewBindings.findChildViewById(rootView, id);
      if (membersButton == null) {
        break missingId;
      }

      id = R.id.secretary_button;
      MaterialCardView secretaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secretaryButton == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.url_container;
      LinearLayout urlContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }

      // The root is cast again for the private root field, which ends up as the same object stored
      // in infowindowCard.
      return new MapFragmentDepartmentInfowindowBinding((CardView) rootView, headButton,
          infowindowCard, infowindowClearButton, infowindowContentContainer, infowindowPlacement,
          infowindowTitle, loadingIndicator, membersButton, secretaryButton, url, urlContainer);
    }
    // For example, a layout containing every view except secretary_button gets past
    // members_button. The loop then stops with id set to the secretary_button id, and its resource
    // name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
