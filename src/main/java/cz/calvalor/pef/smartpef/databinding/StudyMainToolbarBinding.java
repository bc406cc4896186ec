/*
 * Binds a toolbar layout whose root is an AppBarLayout holding a Toolbar and an
 * InternetConnectionErrorView. inflate builds R.layout.study_main_toolbar and passes the root to
 * bind. bind requires both children by id before constructing the binding, and throws a
 * NullPointerException naming the first missing one.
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

public final class StudyMainToolbarBinding implements ViewBinding {
  /**
   * The AppBarLayout root returned by getRoot.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final Toolbar toolbar;

  private StudyMainToolbarBinding(@NonNull AppBarLayout rootView,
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
  public static StudyMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches the root by hand when requested; that path needs a non-null
   * parent.
   */
  @NonNull
  public static StudyMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyMainToolbarBinding bind(@NonNull View rootView) {
    int id;
    // internetConnectionError is checked before toolbar, so if both are missing, the message names
    // internetConnectionError.
    missingId: {
      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root happens only after both children are found; a non-AppBarLayout root
      // throws ClassCastException here.
      return new StudyMainToolbarBinding((AppBarLayout) rootView, internetConnectionError, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
