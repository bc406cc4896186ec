/*
 * Holds typed references to the views of a general map-place detail layout. It shares most child
 * ids with the classroom binding but adds place contact rows, a contact container and a type
 * label, and lacks the equipment, seat, computer, whiteboard and web-container views. Both inflate
 * overloads end in bind, which looks up nineteen required children in a fixed order, throws on the
 * first absent one and otherwise passes all of them to the private constructor. Every public field
 * of a returned instance is therefore non-null, and the root must be a LinearLayout.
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
 * Immutable after construction: each field is final and assigned once, so the binding stays tied
 * to the tree bind received.
 */
public final class MapContentMapPlaceDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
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
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView mapPlaceTitle;

  @NonNull
  public final TextView mapPlaceType;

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
  public final DetailTitleSubtitleView placeEmail;

  @NonNull
  public final DetailTitleSubtitleView placePhone;

  @NonNull
  public final DetailTitleSubtitleView placeWeb;

  /**
   * Plain View type, so any widget under this id satisfies bind without a cast.
   */
  @NonNull
  public final View roomAdminDivider;

  /**
   * Private; only bind calls it, after checking each child for null.
   */
  private MapContentMapPlaceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accesibilityContainer, @NonNull DetailTitleSubtitleView accessType,
      @NonNull LinearLayout adminContainer, @NonNull TextView closesAt,
      @NonNull LinearLayout contactContainer, @NonNull TextView description,
      @NonNull TextView mapPlaceTitle, @NonNull TextView mapPlaceType,
      @NonNull RecyclerView openHourRecyclerView, @NonNull ImageView openHoursExpander,
      @NonNull TextView openingHours, @NonNull LinearLayout openingHoursContainer,
      @NonNull DetailTitleSubtitleView personEmail, @NonNull DetailTitleSubtitleView personName,
      @NonNull DetailTitleSubtitleView personPhone, @NonNull DetailTitleSubtitleView placeEmail,
      @NonNull DetailTitleSubtitleView placePhone, @NonNull DetailTitleSubtitleView placeWeb,
      @NonNull View roomAdminDivider) {
    this.rootView = rootView;
    this.accesibilityContainer = accesibilityContainer;
    this.accessType = accessType;
    this.adminContainer = adminContainer;
    this.closesAt = closesAt;
    this.contactContainer = contactContainer;
    this.description = description;
    this.mapPlaceTitle = mapPlaceTitle;
    this.mapPlaceType = mapPlaceType;
    this.openHourRecyclerView = openHourRecyclerView;
    this.openHoursExpander = openHoursExpander;
    this.openingHours = openingHours;
    this.openingHoursContainer = openingHoursContainer;
    this.personEmail = personEmail;
    this.personName = personName;
    this.personPhone = personPhone;
    this.placeEmail = placeEmail;
    this.placePhone = placePhone;
    this.placeWeb = placeWeb;
    this.roomAdminDivider = roomAdminDivider;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static MapContentMapPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static MapContentMapPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind requires; parent
    // is still used to create matching layout params before the manual attach.
    View root = inflater.inflate(R.layout.map_content_map_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under an id but of the wrong class fails its cast with ClassCastException instead
   * of reaching the missing-view message.
   */
  @NonNull
  public static MapContentMapPlaceDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // id keeps the last identifier tried, so a break leaves it naming the absent view.
    missingId: {
      // Order matters for the report: with both contact_container and placeEmail missing,
      // contact_container is reached first and named, and the later lookups never run.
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

      id = R.id.contact_container;
      LinearLayout contactContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.map_place_title;
      TextView mapPlaceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceTitle == null) {
        break missingId;
      }

      id = R.id.map_place_type;
      TextView mapPlaceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapPlaceType == null) {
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

      id = R.id.placeEmail;
      DetailTitleSubtitleView placeEmail = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (placeEmail == null) {
        break missingId;
      }

      id = R.id.placePhone;
      DetailTitleSubtitleView placePhone = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (placePhone == null) {
        break missingId;
      }

      id = R.id.placeWeb;
      DetailTitleSubtitleView placeWeb = (DetailTitleSubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (placeWeb == null) {
        break missingId;
      }

      // Not cast, matching its plain View field.
      id = R.id.room_admin_divider;
      View roomAdminDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomAdminDivider == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; casting rootView to LinearLayout here
      // means a differently rooted tree throws ClassCastException even with every child present.
      return new MapContentMapPlaceDetailBinding((LinearLayout) rootView, accesibilityContainer,
          accessType, adminContainer, closesAt, contactContainer, description, mapPlaceTitle,
          mapPlaceType, openHourRecyclerView, openHoursExpander, openingHours, openingHoursContainer,
          personEmail, personName, personPhone, placeEmail, placePhone, placeWeb, roomAdminDivider);
    }
    // Runs only after a break; getResourceName converts the numeric id into its package:type/entry
    // name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
