/*
 * Gives typed, non-null access to the fourteen views of the on_boarding_about_location_fragment
 * layout, inside a NestedScrollView root. Both inflate overloads end in bind, and bind is also the
 * only way to build an instance, because the constructor is private. bind resolves the children
 * one at a time in declaration order and stops at the first one it cannot find. It then throws a
 * NullPointerException carrying that view's resource name, so a holder never exists with any field
 * unset.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingAboutLocationFragmentBinding implements ViewBinding {
  /**
   * The layout root, a NestedScrollView, is available only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView category;

  /**
   * This view is looked up by R.id.circular_icon, and the field name is the camel-case form of
   * that ID.
   */
  @NonNull
  public final CardView circularIcon;

  /**
   * locNumber is a CardView while locationNumber is a TextView; bind requires both, each under its
   * own ID.
   */
  @NonNull
  public final CardView locNumber;

  @NonNull
  public final TextView locationDescription;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView locationImagesRV;

  @NonNull
  public final TextView locationNumber;

  @NonNull
  public final TextView locationType;

  @NonNull
  public final TextView locationTypeDescription;

  @NonNull
  public final TextView locationUrl;

  @NonNull
  public final ConstraintLayout locationUrlContainer;

  @NonNull
  public final TextView locationUrlDescription;

  @NonNull
  public final LinearLayout onboardingAboutLocationContent;

  @NonNull
  public final TextView unlockedLocationAddress;

  @NonNull
  public final CardView urlImage;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked to be non-null.
   */
  private OnBoardingAboutLocationFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView category, @NonNull CardView circularIcon, @NonNull CardView locNumber,
      @NonNull TextView locationDescription, @NonNull RecyclerView locationImagesRV,
      @NonNull TextView locationNumber, @NonNull TextView locationType,
      @NonNull TextView locationTypeDescription, @NonNull TextView locationUrl,
      @NonNull ConstraintLayout locationUrlContainer, @NonNull TextView locationUrlDescription,
      @NonNull LinearLayout onboardingAboutLocationContent,
      @NonNull TextView unlockedLocationAddress, @NonNull CardView urlImage) {
    this.rootView = rootView;
    this.category = category;
    this.circularIcon = circularIcon;
    this.locNumber = locNumber;
    this.locationDescription = locationDescription;
    this.locationImagesRV = locationImagesRV;
    this.locationNumber = locationNumber;
    this.locationType = locationType;
    this.locationTypeDescription = locationTypeDescription;
    this.locationUrl = locationUrl;
    this.locationUrlContainer = locationUrlContainer;
    this.locationUrlDescription = locationUrlDescription;
    this.onboardingAboutLocationContent = onboardingAboutLocationContent;
    this.unlockedLocationAddress = unlockedLocationAddress;
    this.urlImage = urlImage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingAboutLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingAboutLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent only for layout params; it is attached below when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.on_boarding_about_location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingAboutLocationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // The fourteen lookups run in declaration order, and the first null ends the search. For
    // example, if every view up to locationUrl exists but locationUrlContainer does not, id is
    // R.id.locationUrlContainer when the block exits, and the remaining four views are never
    // looked for.
    missingId: {
      id = R.id.category;
      CardView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // Unlike the other IDs in this layout, this one is written in snake case, circular_icon.
      id = R.id.circular_icon;
      CardView circularIcon = ViewBindings.findChildViewById(rootView, id);
      if (circularIcon == null) {
        break missingId;
      }

      id = R.id.locNumber;
      CardView locNumber = ViewBindings.findChildViewById(rootView, id);
      if (locNumber == null) {
        break missingId;
      }

      id = R.id.locationDescription;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.locationImagesRV;
      RecyclerView locationImagesRV = ViewBindings.findChildViewById(rootView, id);
      if (locationImagesRV == null) {
        break missingId;
      }

      id = R.id.locationNumber;
      TextView locationNumber = ViewBindings.findChildViewById(rootView, id);
      if (locationNumber == null) {
        break missingId;
      }

      id = R.id.locationType;
      TextView locationType = ViewBindings.findChildViewById(rootView, id);
      if (locationType == null) {
        break missingId;
      }

      id = R.id.locationTypeDescription;
      TextView locationTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeDescription == null) {
        break missingId;
      }

      id = R.id.locationUrl;
      TextView locationUrl = ViewBindings.findChildViewById(rootView, id);
      if (locationUrl == null) {
        break missingId;
      }

      id = R.id.locationUrlContainer;
      ConstraintLayout locationUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationUrlContainer == null) {
        break missingId;
      }

      id = R.id.locationUrlDescription;
      TextView locationUrlDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationUrlDescription == null) {
        break missingId;
      }

      // The content LinearLayout is found by its ID like any other child; it is not the root.
      id = R.id.onboardingAboutLocationContent;
      LinearLayout onboardingAboutLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAboutLocationContent == null) {
        break missingId;
      }

      id = R.id.unlockedLocationAddress;
      TextView unlockedLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (unlockedLocationAddress == null) {
        break missingId;
      }

      id = R.id.urlImage;
      CardView urlImage = ViewBindings.findChildViewById(rootView, id);
      if (urlImage == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups succeeded. The root is cast to
      // NestedScrollView without a check, so another root type throws ClassCastException.
      return new OnBoardingAboutLocationFragmentBinding((NestedScrollView) rootView, category,
          circularIcon, locNumber, locationDescription, locationImagesRV, locationNumber,
          locationType, locationTypeDescription, locationUrl, locationUrlContainer,
          locationUrlDescription, onboardingAboutLocationContent, unlockedLocationAddress,
          urlImage);
    }
    // The resource name of the ID that was missing becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
