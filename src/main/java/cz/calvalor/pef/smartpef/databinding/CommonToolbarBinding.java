/*
 * Binds the common_toolbar layout, an AppBarLayout root with an InternetConnectionErrorView and a
 * Toolbar, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves both children by ID before constructing the binding, so every returned instance
 * has all fields non-null.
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

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull InternetConnectionErrorView internetConnectionError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.internetConnectionError = internetConnectionError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps attachment under attachToParent's
    // control, while the parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null sets id and leaves the labeled block, so reaching the return
    // means both children were found.
    missingId: {
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, R.id.internetConnectionError);
      if (internetConnectionError == null) {
        id = R.id.internetConnectionError;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new CommonToolbarBinding((AppBarLayout) rootView, internetConnectionError, toolbar);
    }
    // A missing view shows up as a NullPointerException carrying the resource name of its ID, for
    // example one ending in id/toolbar when the Toolbar lookup failed.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
