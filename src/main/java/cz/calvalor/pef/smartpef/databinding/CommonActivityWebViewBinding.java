/*
 * Gives typed access to the views of the common_activity_web_view layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * finds the tabLayout and webContent children and wraps each in its own nested binding instead of
 * exposing the raw views. The webContent view goes to CommonContentWebViewBinding.bind, which
 * casts it to SwipeRefreshLayout and needs a customWebView child, so that layout's shape is a
 * precondition here too. Each bind call returns a new object over the views it is given, and
 * nothing is cached.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CommonToolbarBinding tabLayout;

  @NonNull
  public final CommonContentWebViewBinding webContent;

  private CommonActivityWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CommonToolbarBinding tabLayout, @NonNull CommonContentWebViewBinding webContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the parent only supplies layout params, then adds the root
    // itself. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      CommonToolbarBinding binding_tabLayout = CommonToolbarBinding.bind(tabLayout);

      id = R.id.webContent;
      View webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }
      CommonContentWebViewBinding binding_webContent = CommonContentWebViewBinding.bind(webContent);

      // The root cast comes last, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after both children were found.
      return new CommonActivityWebViewBinding((CoordinatorLayout) rootView, binding_tabLayout,
          binding_webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
