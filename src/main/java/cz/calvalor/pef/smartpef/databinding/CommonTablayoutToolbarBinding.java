/*
 * Binds the common_tablayout_toolbar layout to public final fields: an AppBarLayout root holding
 * an InternetConnectionErrorView, a TabLayout and a Toolbar. inflate creates the layout and
 * delegates to bind. bind finds the three children by ID in a fixed order and either returns a
 * binding with all of them set or throws.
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
import com.google.android.material.tabs.TabLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class CommonTablayoutToolbarBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as AppBarLayout rather than
   * as a plain View.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private CommonTablayoutToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull InternetConnectionErrorView internetConnectionError, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.internetConnectionError = internetConnectionError;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTablayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached
    // anywhere, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTablayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_tablayout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTablayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // If more than one child is missing, the exception names the first in the order
    // internetConnectionError, tabs, toolbar.
    missingId: {
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, R.id.internetConnectionError);
      if (internetConnectionError == null) {
        id = R.id.internetConnectionError;
        break missingId;
      }

      TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast requires the layout's root to be an AppBarLayout; any other root type fails here
      // with a ClassCastException.
      return new CommonTablayoutToolbarBinding((AppBarLayout) rootView, internetConnectionError,
          tabs, toolbar);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
