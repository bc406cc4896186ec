/*
 * Binds the on_boarding_row_locations_list layout: a ConstraintLayout root around one
 * TourDetailLocationCustomView. The inflate overloads create the view tree and delegate to bind.
 * bind either finds that child and returns a binding, or throws naming its id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.view.TourDetailLocationCustomView;

public final class OnBoardingRowLocationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field type is TourDetailLocationCustomView, so the view under locations_view must be that
   * class for bind to assign it.
   */
  @NonNull
  public final TourDetailLocationCustomView locationsView;

  private OnBoardingRowLocationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TourDetailLocationCustomView locationsView) {
    this.rootView = rootView;
    this.locationsView = locationsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingRowLocationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingRowLocationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added afterward,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.on_boarding_row_locations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingRowLocationsListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // With only one required view, any failure reports locations_view.
      id = R.id.locations_view;
      TourDetailLocationCustomView locationsView = ViewBindings.findChildViewById(rootView, id);
      if (locationsView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new OnBoardingRowLocationsListBinding((ConstraintLayout) rootView, locationsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
