/*
 * Binds the common_search_toolbar layout, whose AppBarLayout root holds back and clear
 * ImageButtons, an InternetConnectionErrorView, a LoadingView, two RelativeLayouts and an
 * EditText. Both inflate overloads pass the inflated root to bind, which looks up the seven
 * children by id in a fixed order. It reaches the private constructor only when every one is
 * found. The toolbar field is not a child but the root itself, so it and getRoot return the same
 * AppBarLayout. An absent child stops the lookups and throws a NullPointerException naming that
 * id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class CommonSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final LoadingView loadingProgress;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final RelativeLayout searchContent;

  @NonNull
  public final EditText searchEditText;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final AppBarLayout toolbar;

  private CommonSearchToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton clearButton,
      @NonNull InternetConnectionErrorView internetConnectionError,
      @NonNull LoadingView loadingProgress, @NonNull RelativeLayout searchBar,
      @NonNull RelativeLayout searchContent, @NonNull EditText searchEditText,
      @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.internetConnectionError = internetConnectionError;
    this.loadingProgress = loadingProgress;
    this.searchBar = searchBar;
    this.searchContent = searchContent;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the AppBarLayout root for bind; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSearchToolbarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Ids in snake_case such as back_button map to camelCase fields such as backButton; the
      // error message reports the id name, not the field name.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContent;
      RelativeLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // No lookup is needed for toolbar: it is the root, so this cast and the one passed as
      // rootView name the same object and require the root to be an AppBarLayout.
      AppBarLayout toolbar = (AppBarLayout) rootView;

      return new CommonSearchToolbarBinding((AppBarLayout) rootView, backButton, clearButton,
          internetConnectionError, loadingProgress, searchBar, searchContent, searchEditText,
          toolbar);
    }
    // id is the first of the seven not found. For example, if search_bar is absent, searchContent
    // and search_edit_text are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
