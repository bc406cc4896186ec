/*
 * Binds the common_scrollable_tablayout_toolbar layout, whose root is an AppBarLayout holding an
 * InternetConnectionErrorView, a TabLayout and a Toolbar. Either inflate overload hands the
 * inflated root to bind, which finds the three children by id in that order. It builds the
 * instance through the private constructor only when all three exist. The first absent child ends
 * the lookups and is reported in a NullPointerException, so every instance has non-null fields and
 * getRoot returns the AppBarLayout.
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

public final class CommonScrollableTablayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private CommonScrollableTablayoutToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull InternetConnectionErrorView internetConnectionError, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.internetConnectionError = internetConnectionError;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonScrollableTablayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonScrollableTablayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the AppBarLayout root itself, which bind casts; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_scrollable_tablayout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonScrollableTablayoutToolbarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.internetConnectionError;
      // The connection error view is checked first, so its absence is reported even if the tab
      // layout or toolbar is also absent.
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this cast requires the layout's root to be an
      // AppBarLayout.
      return new CommonScrollableTablayoutToolbarBinding((AppBarLayout) rootView,
          internetConnectionError, tabLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
