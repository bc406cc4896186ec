/*
 * Holds direct references to sixteen views of the activity_on_boarding_map layout, plus its root
 * ConstraintLayout. Fifteen are typed widgets and one is a nested binding for the toolbar. Callers
 * get an instance only through inflate or bind. inflate creates the view tree and hands it to
 * bind. bind checks each id in a fixed order, and the first id it cannot find ends the lookup with
 * a NullPointerException naming that id. Because the constructor is private and bind returns only
 * after every lookup succeeds, every public field of a returned instance is non-null and fixed for
 * its lifetime.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.calvalor.pef.smartpef.R;

public final class ActivityOnBoardingMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomSheetBtn;

  @NonNull
  public final TextView bottomSheetTopPanelTV;

  /**
   * Looked up under the id fullscreen_fab, so renaming this field does not change which view bind
   * finds.
   */
  @NonNull
  public final FloatingActionButton fullscreenFab;

  @NonNull
  public final ConstraintLayout locationTitleRow;

  /**
   * Looked up under the id map_frame_layout.
   */
  @NonNull
  public final FrameLayout mapFrameLayout;

  @NonNull
  public final TextView markerDigit;

  /**
   * Looked up under the id my_location_fab.
   */
  @NonNull
  public final FloatingActionButton myLocationFab;

  /**
   * Looked up under the id number_location_pin, and typed as CardView, so the view with that id
   * must be a CardView.
   */
  @NonNull
  public final CardView numberLocationPin;

  @NonNull
  public final LinearLayout onBoardingContent;

  @NonNull
  public final ConstraintLayout onBoardingSheet;

  @NonNull
  public final TextView onBoardingSheetDescription;

  @NonNull
  public final TextView onBoardingSheetTitle;

  @NonNull
  public final TextView onBoardingSheetTourTitle;

  @NonNull
  public final TextView onBoardingTitleDescription;

  @NonNull
  public final ConstraintLayout onBoardingTopPanel;

  /**
   * Nested binding built from the view with id toolbar_layout; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final OnBoardingMapToolbarBinding toolbarLayout;

  /**
   * Private so that bind is the only way to create an instance, and so every instance has passed
   * all sixteen lookups.
   */
  private ActivityOnBoardingMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomSheetBtn, @NonNull TextView bottomSheetTopPanelTV,
      @NonNull FloatingActionButton fullscreenFab, @NonNull ConstraintLayout locationTitleRow,
      @NonNull FrameLayout mapFrameLayout, @NonNull TextView markerDigit,
      @NonNull FloatingActionButton myLocationFab, @NonNull CardView numberLocationPin,
      @NonNull LinearLayout onBoardingContent, @NonNull ConstraintLayout onBoardingSheet,
      @NonNull TextView onBoardingSheetDescription, @NonNull TextView onBoardingSheetTitle,
      @NonNull TextView onBoardingSheetTourTitle, @NonNull TextView onBoardingTitleDescription,
      @NonNull ConstraintLayout onBoardingTopPanel,
      @NonNull OnBoardingMapToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottomSheetBtn = bottomSheetBtn;
    this.bottomSheetTopPanelTV = bottomSheetTopPanelTV;
    this.fullscreenFab = fullscreenFab;
    this.locationTitleRow = locationTitleRow;
    this.mapFrameLayout = mapFrameLayout;
    this.markerDigit = markerDigit;
    this.myLocationFab = myLocationFab;
    this.numberLocationPin = numberLocationPin;
    this.onBoardingContent = onBoardingContent;
    this.onBoardingSheet = onBoardingSheet;
    this.onBoardingSheetDescription = onBoardingSheetDescription;
    this.onBoardingSheetTitle = onBoardingSheetTitle;
    this.onBoardingSheetTourTitle = onBoardingSheetTourTitle;
    this.onBoardingTitleDescription = onBoardingTitleDescription;
    this.onBoardingTopPanel = onBoardingTopPanel;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the view returned is the layout's own root rather than
   * the parent, which bind expects. Attachment is then done by hand, so passing true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActivityOnBoardingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path while id still holds the id that was not found.
    missingId: {
      id = R.id.bottomSheetBtn;
      // The lookup's generic return takes the declared type, so a view of a different class under
      // this id throws ClassCastException on assignment rather than returning null.
      Button bottomSheetBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBtn == null) {
        break missingId;
      }

      id = R.id.bottomSheetTopPanelTV;
      TextView bottomSheetTopPanelTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTopPanelTV == null) {
        break missingId;
      }

      // R.id constants come from the layout's ids, so an id removed or renamed in the layout makes
      // this line fail to compile instead of failing at run time.
      id = R.id.fullscreen_fab;
      FloatingActionButton fullscreenFab = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFab == null) {
        break missingId;
      }

      id = R.id.locationTitleRow;
      ConstraintLayout locationTitleRow = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleRow == null) {
        break missingId;
      }

      id = R.id.map_frame_layout;
      FrameLayout mapFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFrameLayout == null) {
        break missingId;
      }

      id = R.id.markerDigit;
      TextView markerDigit = ViewBindings.findChildViewById(rootView, id);
      if (markerDigit == null) {
        break missingId;
      }

      id = R.id.my_location_fab;
      FloatingActionButton myLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (myLocationFab == null) {
        break missingId;
      }

      id = R.id.number_location_pin;
      CardView numberLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (numberLocationPin == null) {
        break missingId;
      }

      id = R.id.onBoardingContent;
      LinearLayout onBoardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingContent == null) {
        break missingId;
      }

      id = R.id.onBoardingSheet;
      ConstraintLayout onBoardingSheet = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSheet == null) {
        break missingId;
      }

      id = R.id.onBoardingSheetDescription;
      TextView onBoardingSheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSheetDescription == null) {
        break missingId;
      }

      id = R.id.onBoardingSheetTitle;
      TextView onBoardingSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSheetTitle == null) {
        break missingId;
      }

      id = R.id.onBoardingSheetTourTitle;
      TextView onBoardingSheetTourTitle = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSheetTourTitle == null) {
        break missingId;
      }

      id = R.id.onBoardingTitleDescription;
      TextView onBoardingTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTitleDescription == null) {
        break missingId;
      }

      id = R.id.onBoardingTopPanel;
      ConstraintLayout onBoardingTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingTopPanel == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Kept as a plain View because the nested binding, not this class, interprets the toolbar's
      // contents.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      OnBoardingMapToolbarBinding binding_toolbarLayout = OnBoardingMapToolbarBinding.bind(toolbarLayout);

      // Arguments must follow the constructor's parameter order; several share the type TextView
      // or ConstraintLayout, so swapping two of them still compiles but wires the wrong views to
      // the fields.
      return new ActivityOnBoardingMapBinding((ConstraintLayout) rootView, bottomSheetBtn,
          bottomSheetTopPanelTV, fullscreenFab, locationTitleRow, mapFrameLayout, markerDigit,
          myLocationFab, numberLocationPin, onBoardingContent, onBoardingSheet,
          onBoardingSheetDescription, onBoardingSheetTitle, onBoardingSheetTourTitle,
          onBoardingTitleDescription, onBoardingTopPanel, binding_toolbarLayout);
    }
    // Reached only by a break, with id holding the first missing id. For example, if only
    // markerDigit is absent, the message ends in ":id/markerDigit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
