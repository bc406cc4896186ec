/*
 * Gives typed access to the views of the common_content_web_view layout, a SwipeRefreshLayout root
 * wrapping a CustomWebView. bind finds the web view by id and exposes the root under two names,
 * getRoot() and swipeRefreshLayout, which are one object. CommonActivityWebViewBinding.bind calls
 * this bind on its webContent child. That child must therefore be a SwipeRefreshLayout with a
 * customWebView inside.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CustomWebView;

public final class CommonContentWebViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CustomWebView customWebView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CommonContentWebViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CustomWebView customWebView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.customWebView = customWebView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_content_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContentWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customWebView;
      CustomWebView customWebView = ViewBindings.findChildViewById(rootView, id);
      if (customWebView == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup because the child lookup does not search the
      // root's own id. A root of another class throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new CommonContentWebViewBinding((SwipeRefreshLayout) rootView, customWebView,
          swipeRefreshLayout);
    }
    // Only the customWebView check can break out of the block, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
