/*
 * Binds the common_web_view layout, a ConstraintLayout root with a LoadingView and a WebView, to
 * typed fields. inflate creates the layout and passes its root to bind. bind finds both children
 * by ID, progressBar first, and either returns a binding or throws naming the first one missing.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class CommonWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LoadingView, so the layout element with the progressBar ID must be of that class; a
   * different view type with this ID fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final WebView webView;

  private CommonWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; the root is added to parent below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the LoadingView and the WebView are both missing, only progressBar is reported, because
      // it is checked first.
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      return new CommonWebViewBinding((ConstraintLayout) rootView, progressBar, webView);
    }
    // The message uses the resource name of the failing ID, which identifies the missing element
    // in the layout.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
