/*
 * Gives typed access to the views of the common_collapsing_toolbar layout. Its AppBarLayout root
 * holds a back arrow, a collapsing toolbar, a connection error view, a photo view and a toolbar.
 * bind casts the root first, then resolves the five children by id in field order, and builds the
 * binding only when all are present. The root is exposed twice, through getRoot() and the
 * appBarLayout field, which refer to the same object. The inflate overloads only build the tree
 * and then delegate to bind.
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

public final class CommonCollapsingToolbarBinding implements ViewBinding {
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
  public final PhotoToolbarView photoView;

  @NonNull
  public final Toolbar toolbar;

  private CommonCollapsingToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MenuButtonView backArrow,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull InternetConnectionErrorView internetConnectionError,
      @NonNull PhotoToolbarView photoView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backArrow = backArrow;
    this.collapsingToolbar = collapsingToolbar;
    this.internetConnectionError = internetConnectionError;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_collapsing_toolbar, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCollapsingToolbarBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when every child exists. The root's own id cannot be found through the child lookup,
    // which searches only beneath it.
    AppBarLayout appBarLayout = (AppBarLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being checked, so after a break it names the failing view. With both
    // photoView and toolbar missing, the message names photoView, which is checked first.
    missingId: {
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

      return new CommonCollapsingToolbarBinding((AppBarLayout) rootView, appBarLayout, backArrow,
          collapsingToolbar, internetConnectionError, photoView, toolbar);
    }
    // getResourceName gives the package:type/entry form, so the message reads like
    // package:id/toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
