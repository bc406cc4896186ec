/*
 * Holds typed references to the classroom-detail layout's views, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated tree to bind. Both paths end in bind, which looks up twenty required
 * children and hands them to the private constructor. Because bind refuses to build an instance
 * while any of them is absent, every public field of a returned object is non-null. The root
 * itself must be a LinearLayout, since bind casts it to one.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView;

/**
 * Instances are immutable: all fields are final and set once by the constructor, so a binding
 * stays tied to the one view tree it was built from and must be rebuilt if that tree is inflated
 * again.
 */
public final class MapContentClassroomDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands the
   * root to callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accesibilityContainer;

  @NonNull
  public final DetailTitleSubtitleView accessType;

  @NonNull
  public final LinearLayout adminContainer;

  @NonNull
  public final TextView closesAt;

  @NonNull
  public final DetailTitleSubtitleView computer;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout equipmentContainer;

  @NonNull
  public final TextView mapPlaceTitle;

  @NonNull
  public final RecyclerView openHourRecyclerView;

  @NonNull
  public final ImageView openHoursExpander;

  @NonNull
  public final TextView openingHours;

  @NonNull
  public final LinearLayout openingHoursContainer;

  @NonNull
  public final DetailTitleSubtitleView personEmail;

  @NonNull
  public final DetailTitleSubtitleView personName;

  @NonNull
  public final DetailTitleSubtitleView personPhone;

  @NonNull
  public final DetailTitleSubtitleView placeWeb;

  /**
   * Typed as plain View rather than a widget class, so bind accepts any kind of view under this id
   * and no cast can fail for it.
   */
  @NonNull
  public final View roomAdminDivider;

  @NonNull
  public final DetailTitleSubtitleView seats;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final DetailTitleSubtitleView whiteboard;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind has
   * already checked each argument for null before calling this.
   */
  private MapContentClassroomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accesibilityContainer, @NonNull DetailTitleSubtitleView accessType,
      @NonNull LinearLayout adminContainer, @NonNull TextView closesAt,
      @NonNull DetailTitleSubtitleView computer, @NonNull TextView description,
      @NonNull LinearLayout equipmentContainer, @NonNull TextView mapPlaceTitle,
      @NonNull RecyclerView openHourRecyclerView, @NonNull ImageView openHoursExpander,
      @NonNull TextView openingHours, @NonNull LinearLayout openingHoursContainer,
      @NonNull DetailTitleSubtitleView personEmail, @NonNull DetailTitleSubtitleView personName,
      @NonNull DetailTitleSubtitleView personPhone, @NonNull DetailTitleSubtitleView placeWeb,
      @NonNull View roomAdminDivider, @NonNull DetailTitleSubtitleView seats,
      @NonNull LinearLayout webContainer, @NonNull DetailTitleSubtitleView whiteboard) {
    this.rootView = rootView;
    this.accesibilityContainer = accesibilityContainer;
    this.accessType = accessType;
    this.adminContainer = adminContainer;
    this.closesAt = closesAt;
    this.computer = computer;
    this.description = description;
    this.equipmentContainer = equipmentContainer;
    this.mapPlaceTitle = mapPlaceTitle;
    this.openHourRecyclerView = openHourRecyclerView;
    this.openHoursExpander = openHoursExpander;
    this.openingHours = openingHours;
    this.openingHoursContainer = openingHoursContainer;
    this.personEmail = personEmail;
    this.personName = personName;
    this.personPhone = personPhone;
    this.placeWeb = placeWeb;
    this.roomAdminDivider = roomAdminDivider;
    this.seats = seats;
    this.webContainer = webContainer;
    this.whiteboard = whiteboard;
  }

  /**
   * Returns the same LinearLayout that bind received, with the return type narrowed from View so
   * callers need no cast when adding it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout params are not resolved against any parent and
   * nothing is attached; the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static MapContentClassroomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static MapContentClassroomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout's own root rather than
    // parent, which is the view bind must receive; attaching is done by hand just below. Passing
    // parent still lets the root's layout params be created for that parent's type.
    View root = inflater.inflate(R.layout.map_content_classroom_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id but of a different class than its cast fails with ClassCastException,
   * not with the missing-view NullPointerException below.
   */
  @NonNull
  public static MapContentClassroomDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id always holds the last identifier tried, so after a break it names exactly the view that
    // was not found.
    missingId: {
      // Lookups run in the order below, so when several views are absent only the first is
      // reported; for example, if closes_at and description are both missing, the message names
      // closes_at and description is never looked up.
      id = R.id.accesibility_container;
      LinearLayout accesibilityContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accesibilityContainer == null) {
        break missingId;
      }

      id = R.id.accessType;
      DetailTitleSubtitleView accessType = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (accessType == null) {
        break missingId;
      }

      id = R.id.admin_container;
      LinearLayout adminContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adminContainer == null) {
        break missingId;
      }

      id = R.id.closes_at;
      TextView closesAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closesAt == null) {
        break missingId;
      }

      id = R.id.computer;
      DetailTitleSubtitleView computer = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (computer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.equipment_container;
      LinearLayout equipmentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (equipmentContainer == null) {
        break missingId;
      }

      id = R.id.map_place_title;
      TextView mapPlaceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceTitle == null) {
        break missingId;
      }

      id = R.id.open_hour_recycler_view;
      RecyclerView openHourRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (openHourRecyclerView == null) {
        break missingId;
      }

      id = R.id.open_hours_expander;
      ImageView openHoursExpander = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openHoursExpander == null) {
        break missingId;
      }

      id = R.id.opening_hours;
      TextView openingHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openingHours == null) {
        break missingId;
      }

      id = R.id.opening_hours_container;
      LinearLayout openingHoursContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (openingHoursContainer == null) {
        break missingId;
      }

      id = R.id.personEmail;
      DetailTitleSubtitleView personEmail = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (personEmail == null) {
        break missingId;
      }

      id = R.id.personName;
      DetailTitleSubtitleView personName = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.personPhone;
      DetailTitleSubtitleView personPhone = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (personPhone == null) {
        break missingId;
      }

      id = R.id.placeWeb;
      DetailTitleSubtitleView placeWeb = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (placeWeb == null) {
        break missingId;
      }

      id = R.id.room_admin_divider;
      // Not cast, matching the plain View type of its field.
      View roomAdminDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminDivider == null) {
        break missingId;
      }

      id = R.id.seats;
      DetailTitleSubtitleView seats = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (seats == null) {
        break missingId;
      }

      id = R.id.web_container;
      LinearLayout webContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.whiteboard;
      DetailTitleSubtitleView whiteboard = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (whiteboard == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; rootView is cast to LinearLayout here, so
      // a tree rooted in another type fails with ClassCastException even though every child
      // exists.
      return new MapContentClassroomDetailBinding((LinearLayout) rootView, accesibilityContainer,
          accessType, adminContainer, closesAt, computer, description, equipmentContainer,
          mapPlaceTitle, openHourRecyclerView, openHoursExpander, openingHours,
          openingHoursContainer, personEmail, personName, personPhone, placeWeb, roomAdminDivider,
          seats, webContainer, whiteboard);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // shows which layout id was absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break, since the success path returns from inside the block; the message
    // is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
