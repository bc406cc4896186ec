/*
 * Binds collapsing_toolbar_food_detail, an AppBarLayout root containing a CollapsingToolbarLayout,
 * a Toolbar, a PhotoToolbarView, two MenuButtonView instances and an InternetConnectionErrorView.
 * inflate creates that tree and calls bind. bind takes the root as appBarLayout directly and looks
 * up the six other views by ID. If one is absent, bind throws a NullPointerException carrying its
 * resource name, so no binding is ever built with a null field.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;
import cz.calvalor.pef.smartpef.views.MenuButtonView;
import cz.calvalor.pef.smartpef.views.PhotoToolbarView;

public final class CollapsingToolbarFoodDetailBinding implements ViewBinding {
  /**
   * Same object as appBarLayout below; both names refer to the root.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MenuButtonView backArrow;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final MenuButtonView menuFavorite;

  @NonNull
  public final PhotoToolbarView photoView;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingToolbarFoodDetailBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MenuButtonView backArrow,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull InternetConnectionErrorView internetConnectionError,
      @NonNull MenuButtonView menuFavorite, @NonNull PhotoToolbarView photoView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backArrow = backArrow;
    this.collapsingToolbar = collapsingToolbar;
    this.internetConnectionError = internetConnectionError;
    this.menuFavorite = menuFavorite;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingToolbarFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the AppBarLayout itself, which bind
    // must receive. addView attaches it afterwards when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.collapsing_toolbar_food_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarFoodDetailBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      // The root is the app bar, so it is cast rather than looked up; a root of another type
      // throws ClassCastException here, before any child is checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // id is updated before each lookup so that after a break it names the missing view;
      // backArrow is checked first and is the one reported when several are missing.
      id = R.id.backArrow;
      MenuButtonView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      // backArrow and menuFavorite share the MenuButtonView type and are told apart only by their
      // IDs.
      id = R.id.menuFavorite;
      MenuButtonView menuFavorite = ViewBindings.findChildViewById(rootView, id);
      if (menuFavorite == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoToolbarView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView field; it cannot fail here, since the same cast
      // already succeeded above.
      return new CollapsingToolbarFoodDetailBinding((AppBarLayout) rootView, appBarLayout,
          backArrow, collapsingToolbar, internetConnectionError, menuFavorite, photoView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
