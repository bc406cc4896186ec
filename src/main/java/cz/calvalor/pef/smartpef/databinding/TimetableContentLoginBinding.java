/*
 * Binds the timetable_content_login layout, whose root is a SwipeRefreshLayout wrapping a WebView,
 * a placeholder, a loading view, a reload button and an inner ConstraintLayout. bind looks up five
 * children by ID in a fixed order and throws a NullPointerException naming the first one not
 * found. swipeWebView is not looked up but taken from the root.
 * TimetableActivityTimetableLoginBinding calls bind on its content view, so a failure here also
 * aborts binding of that activity layout.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;
import cz.calvalor.pef.smartpef.views.RoundedButton;

public final class TimetableContentLoginBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final WebView loginWebview;

  @NonNull
  public final ListPlaceholder placeholder;

  @NonNull
  public final LoadingView progressBarTimetableWebView;

  /**
   * Same object as rootView and getRoot(), since both come from the one cast root in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeWebView;

  @NonNull
  public final RoundedButton timetableProgressMessageReloadButton;

  private TimetableContentLoginBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull WebView loginWebview,
      @NonNull ListPlaceholder placeholder, @NonNull LoadingView progressBarTimetableWebView,
      @NonNull SwipeRefreshLayout swipeWebView,
      @NonNull RoundedButton timetableProgressMessageReloadButton) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.loginWebview = loginWebview;
    this.placeholder = placeholder;
    this.progressBarTimetableWebView = progressBarTimetableWebView;
    this.swipeWebView = swipeWebView;
    this.timetableProgressMessageReloadButton = timetableProgressMessageReloadButton;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is this layout's root, which bind needs; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.timetable_content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableContentLoginBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept in "id" for the error message.
    int id;
    missingId: {
      // Resource IDs use underscores while the fields are camel-case, so a failure here reports an
      // ID name ending in activity_main, not activityMain.
      id = R.id.activity_main;
      ConstraintLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.login_webview;
      WebView loginWebview = ViewBindings.findChildViewById(rootView, id);
      if (loginWebview == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ListPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressBarTimetableWebView;
      LoadingView progressBarTimetableWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTimetableWebView == null) {
        break missingId;
      }

      // The root is the swipe layout, so it is cast instead of searched for. A root of another
      // type throws ClassCastException here, after the first four lookups have passed and before
      // the reload button is checked.
      SwipeRefreshLayout swipeWebView = (SwipeRefreshLayout) rootView;

      id = R.id.timetable_progress_message_reload_button;
      RoundedButton timetableProgressMessageReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (timetableProgressMessageReloadButton == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as swipeWebView.
      return new TimetableContentLoginBinding((SwipeRefreshLayout) rootView, activityMain,
          loginWebview, placeholder, progressBarTimetableWebView, swipeWebView,
          timetableProgressMessageReloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
