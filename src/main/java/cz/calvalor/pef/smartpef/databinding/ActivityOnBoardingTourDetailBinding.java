/*
 * Binds the activity_on_boarding_tour_detail layout, a LinearLayout root with twelve required
 * children. Ten are typed widgets, including the project's ListPlaceholder and LoadingView, and
 * two are nested bindings. Callers use inflate, which creates the tree and passes it to bind, or
 * call bind on an existing tree. bind walks the ids in declaration order. It builds each nested
 * binding as soon as its view is found, and on the first id it cannot find it throws a
 * NullPointerException carrying that id's resource name. Only a full pass reaches the private
 * constructor, so every field of a returned instance is non-null.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;

public final class ActivityOnBoardingTourDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id customLocations; its inner views are reached
   * through it.
   */
  @NonNull
  public final OnBoardingCustomLocationsRowBinding customLocations;

  @NonNull
  public final LinearLayout locationsCounter;

  /**
   * Typed as the project's ListPlaceholder, so the view with id placeholder must be of that class.
   */
  @NonNull
  public final ListPlaceholder placeholder;

  /**
   * Typed as the project's LoadingView, found under the id progressBar.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final TextView sequence;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding built from the view with id toolbar_layout.
   */
  @NonNull
  public final StudyMainToolbarBinding toolbarLayout;

  /**
   * Looked up under the id tour_detail_btn; the other tourDetail fields likewise map to snake-case
   * ids.
   */
  @NonNull
  public final Button tourDetailBtn;

  @NonNull
  public final TextView tourDetailDescription;

  @NonNull
  public final ImageView tourDetailImage;

  @NonNull
  public final RecyclerView tourDetailLocations;

  /**
   * Private so that only bind creates instances, which guarantees every field passed its lookup.
   */
  private ActivityOnBoardingTourDetailBinding(@NonNull LinearLayout rootView,
      @NonNull OnBoardingCustomLocationsRowBinding customLocations,
      @NonNull LinearLayout locationsCounter, @NonNull ListPlaceholder placeholder,
      @NonNull LoadingView progressBar, @NonNull TextView sequence,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull StudyMainToolbarBinding toolbarLayout,
      @NonNull Button tourDetailBtn, @NonNull TextView tourDetailDescription,
      @NonNull ImageView tourDetailImage, @NonNull RecyclerView tourDetailLocations) {
    this.rootView = rootView;
    this.customLocations = customLocations;
    this.locationsCounter = locationsCounter;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
    this.sequence = sequence;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.tourDetailBtn = tourDetailBtn;
    this.tourDetailDescription = tourDetailDescription;
    this.tourDetailImage = tourDetailImage;
    this.tourDetailLocations = tourDetailLocations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingTourDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the returned view is the layout root, then attaches by
   * hand; true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityOnBoardingTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding_tour_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingTourDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A failed lookup breaks out of this block with id still set, so the error names exactly the
    // first missing view.
    missingId: {
      id = R.id.customLocations;
      View customLocations = ViewBindings.findChildViewById(rootView, id);
      if (customLocations == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining ids are
      // checked.
      OnBoardingCustomLocationsRowBinding binding_customLocations = OnBoardingCustomLocationsRowBinding.bind(customLocations);

      id = R.id.locationsCounter;
      LinearLayout locationsCounter = ViewBindings.findChildViewById(rootView, id);
      if (locationsCounter == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // The generic lookup takes the declared type, so a view of another class under this id
      // throws ClassCastException on assignment.
      ListPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sequence;
      TextView sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View because the nested binding class interprets the toolbar's contents.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      StudyMainToolbarBinding binding_toolbarLayout = StudyMainToolbarBinding.bind(toolbarLayout);

      id = R.id.tour_detail_btn;
      Button tourDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (tourDetailBtn == null) {
        break missingId;
      }

      id = R.id.tour_detail_description;
      TextView tourDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tourDetailDescription == null) {
        break missingId;
      }

      id = R.id.tour_detail_image;
      ImageView tourDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (tourDetailImage == null) {
        break missingId;
      }

      id = R.id.tour_detail_locations;
      RecyclerView tourDetailLocations = ViewBindings.findChildViewById(rootView, id);
      if (tourDetailLocations == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Several share a type, such as the
      // TextViews sequence and tourDetailDescription, so a swap compiles but binds the wrong
      // views.
      return new ActivityOnBoardingTourDetailBinding((LinearLayout) rootView,
          binding_customLocations, locationsCounter, placeholder, progressBar, sequence,
          swipeRefreshLayout, binding_toolbarLayout, tourDetailBtn, tourDetailDescription,
          tourDetailImage, tourDetailLocations);
    }
    // For example, if only tour_detail_image is missing, every earlier lookup succeeds and the
    // message ends in ":id/tour_detail_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
