/*
 * Wraps the classroom info window layout, rooted at a CardView, with typed references to its
 * title, placement, department and seats rows, a clear button, an admin card button and a loading
 * view. Both inflate methods inflate the layout and delegate to bind. bind looks up ten child ids
 * in order, takes the root itself as the card, and either returns a complete binding or throws for
 * the first id absent. Holders of this object read the public fields directly; the object keeps no
 * state beyond these final references.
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

public final class MapFragmentClassroomInfowindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is typed as MaterialCardView, so the layout element with this id must be that class or a
   * subclass; the unchecked generic lookup in bind otherwise fails with ClassCastException on
   * assignment.
   */
  @NonNull
  public final MaterialCardView adminButton;

  @NonNull
  public final TextView department;

  @NonNull
  public final LinearLayout departmentContainer;

  /**
   * This is the root card itself and not a nested view; it is filled by casting rootView in bind.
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
  public final TextView seats;

  @NonNull
  public final LinearLayout seatsContainer;

  /**
   * This constructor is private so that only bind creates instances, and only after every required
   * view has been found.
   */
  private MapFragmentClassroomInfowindowBinding(@NonNull CardView rootView,
      @NonNull MaterialCardView adminButton, @NonNull TextView department,
      @NonNull LinearLayout departmentContainer, @NonNull CardView infowindowCard,
      @NonNull ImageButton infowindowClearButton,
      @NonNull LinearLayout infowindowContentContainer, @NonNull TextView infowindowPlacement,
      @NonNull TextView infowindowTitle, @NonNull LoadingView loadingIndicator,
      @NonNull TextView seats, @NonNull LinearLayout seatsContainer) {
    this.rootView = rootView;
    this.adminButton = adminButton;
    this.department = department;
    this.departmentContainer = departmentContainer;
    this.infowindowCard = infowindowCard;
    this.infowindowClearButton = infowindowClearButton;
    this.infowindowContentContainer = infowindowContentContainer;
    this.infowindowPlacement = infowindowPlacement;
    this.infowindowTitle = infowindowTitle;
    this.loadingIndicator = loadingIndicator;
    this.seats = seats;
    this.seatsContainer = seatsContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentClassroomInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater solely for layout parameters, because attach is false,
   * and the view is added manually afterwards. attachToParent true with a null parent is therefore
   * not allowed.
   */
  @NonNull
  public static MapFragmentClassroomInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_fragment_classroom_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentClassroomInfowindowBinding bind(@NonNull View rootView) {
    // This is reassigned before each lookup so that, when the block is left early, it carries the
    // id that could not be found.
    int id;
    // Each null result breaks out of this block, skipping the remaining searches and the
    // constructor, and control continues at the error construction below.
    missingId: {
      id = R.id.admin_button;
      MaterialCardView adminButton = ViewBindings.findChildViewById(rootView, id);
      if (adminButton == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.department_container;
      LinearLayout departmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (departmentContainer == null) {
        break missingId;
      }

      // This cast runs after admin_button, department and department_container are found. A root
      // that is not a CardView throws ClassCastException here, before any later id is searched.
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
      // LoadingView is this application's own type; the match is by id, with the declared type
      // enforced only by the implicit cast.
      LoadingView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.seats;
      TextView seats = ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.seats_container;
      LinearLayout seatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatsContainer == null) {
        break missingId;
      }

      // The root is cast again for the private root field. It refers to the same object as
      // infowindowCard, so the two fields are interchangeable.
      return new MapFragmentClassroomInfowindowBinding((CardView) rootView, adminButton, department,
          departmentContainer, infowindowCard, infowindowClearButton, infowindowContentContainer,
          infowindowPlacement, infowindowTitle, loadingIndicator, seats, seatsContainer);
    }
    // For example, a layout missing only seats_container makes every earlier lookup succeed. id
    // then holds the seats_container id, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
