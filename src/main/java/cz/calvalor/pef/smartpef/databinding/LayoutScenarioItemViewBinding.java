/*
 * Binds the scenario list item layout, rooted at a CardView, to an object holding its title,
 * description, image, progress bar and two progress texts. inflate inflates
 * R.layout.layout_scenario_item_view and passes the root to bind. bind resolves the six child
 * views by id in order and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, as getRoot() and as the scenarioContainer field, and both hold the same object.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class LayoutScenarioItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView doneProgressText;

  @NonNull
  public final ProgressBar mainListProgressBar;

  @NonNull
  public final TextView remainingProgressText;

  /**
   * Holds the same object as the root that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final CardView scenarioContainer;

  @NonNull
  public final TextView scenarioDescription;

  @NonNull
  public final ImageView scenarioImage;

  @NonNull
  public final TextView scenarioTitle;

  private LayoutScenarioItemViewBinding(@NonNull CardView rootView,
      @NonNull TextView doneProgressText, @NonNull ProgressBar mainListProgressBar,
      @NonNull TextView remainingProgressText, @NonNull CardView scenarioContainer,
      @NonNull TextView scenarioDescription, @NonNull ImageView scenarioImage,
      @NonNull TextView scenarioTitle) {
    this.rootView = rootView;
    this.doneProgressText = doneProgressText;
    this.mainListProgressBar = mainListProgressBar;
    this.remainingProgressText = remainingProgressText;
    this.scenarioContainer = scenarioContainer;
    this.scenarioDescription = scenarioDescription;
    this.scenarioImage = scenarioImage;
    this.scenarioTitle = scenarioTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScenarioItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScenarioItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent. The
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_scenario_item_view, parent, false);
    if (attachToParent) {
      // A non-null parent is needed here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScenarioItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.doneProgressText;
      TextView doneProgressText = ViewBindings.findChildViewById(rootView, id);
      if (doneProgressText == null) {
        break missingId;
      }

      id = R.id.mainListProgressBar;
      ProgressBar mainListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainListProgressBar == null) {
        break missingId;
      }

      id = R.id.remainingProgressText;
      TextView remainingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (remainingProgressText == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by cast instead of by an id lookup.
      // If the root is not a CardView, this cast throws ClassCastException before the remaining
      // three lookups run.
      CardView scenarioContainer = (CardView) rootView;

      id = R.id.scenario_description;
      TextView scenarioDescription = ViewBindings.findChildViewById(rootView, id);
      if (scenarioDescription == null) {
        break missingId;
      }

      id = R.id.scenario_image;
      ImageView scenarioImage = ViewBindings.findChildViewById(rootView, id);
      if (scenarioImage == null) {
        break missingId;
      }

      id = R.id.scenario_title;
      TextView scenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (scenarioTitle == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the cast above has passed.
      return new LayoutScenarioItemViewBinding((CardView) rootView, doneProgressText,
          mainListProgressBar, remainingProgressText, scenarioContainer, scenarioDescription,
          scenarioImage, scenarioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // scenarioContainer has no lookup, so the reported id can only be one of the six looked-up
    // children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
