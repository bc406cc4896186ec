/*
 * Binds the on_boarding_map_toolbar layout, whose root is an AppBarLayout holding an
 * InternetConnectionErrorView, a ProgressBar, a TextView and a Toolbar. inflate builds the view
 * tree and hands its root to bind. bind resolves the four children in order and either returns a
 * binding with every field set or throws NullPointerException naming the first id it could not
 * resolve.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class OnBoardingMapToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The field is typed as InternetConnectionErrorView, so the element with this id must be that
   * class or a subclass. Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final ProgressBar onBoardingProgressBar;

  @NonNull
  public final TextView onBoardingProgressTV;

  @NonNull
  public final Toolbar toolbar;

  private OnBoardingMapToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull InternetConnectionErrorView internetConnectionError,
      @NonNull ProgressBar onBoardingProgressBar, @NonNull TextView onBoardingProgressTV,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.internetConnectionError = internetConnectionError;
    this.onBoardingProgressBar = onBoardingProgressBar;
    this.onBoardingProgressTV = onBoardingProgressTV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    // Returns the root as an AppBarLayout rather than a plain View, so callers get the specific
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static OnBoardingMapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is neither attached nor given layout
    // params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_map_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added only after inflation
    // so that bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingMapToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup assigns id first, and a null result breaks to the throw with that id. For
    // example, a layout lacking onBoardingProgressTV fails at that step, and the toolbar lookup
    // never runs.
    missingId: {
      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      id = R.id.onBoardingProgressBar;
      ProgressBar onBoardingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingProgressBar == null) {
        break missingId;
      }

      id = R.id.onBoardingProgressTV;
      TextView onBoardingProgressTV = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingProgressTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OnBoardingMapToolbarBinding((AppBarLayout) rootView, internetConnectionError,
          onBoardingProgressBar, onBoardingProgressTV, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
