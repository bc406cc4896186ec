/*
 * Binds the dashboard_news_view layout, whose LinearLayout root holds a single ComposeView. bind
 * finds that view by ID and throws a NullPointerException naming the ID when it is absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class DashboardNewsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView newsView;

  /**
   * Private, so a binding is created only by bind, after the ComposeView was found.
   */
  private DashboardNewsViewBinding(@NonNull LinearLayout rootView, @NonNull ComposeView newsView) {
    this.rootView = rootView;
    this.newsView = newsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching takes layout params from parent. A true
    // attachToParent then calls addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dashboard_news_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNewsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newsView;
      ComposeView newsView = ViewBindings.findChildViewById(rootView, id);
      if (newsView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of a different type throws a
      // ClassCastException.
      return new DashboardNewsViewBinding((LinearLayout) rootView, newsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
