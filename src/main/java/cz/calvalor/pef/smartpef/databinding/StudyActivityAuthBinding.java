/*
 * Binds study_activity_auth, a CoordinatorLayout root with a toolbar, an
 * InternetConnectionErrorView and a content child, to one holder. bind looks up the content view
 * and wraps it with StudyContentStudyAuthBinding.bind, so the content's own children are reached
 * through that nested binding. It then checks the error view and the toolbar. The first missing id
 * ends in a NullPointerException naming it.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;

public final class StudyActivityAuthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding built from the view found under R.id.content, not that view itself.
   */
  @NonNull
  public final StudyContentStudyAuthBinding content;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final Toolbar toolbar;

  private StudyActivityAuthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentStudyAuthBinding content,
      @NonNull InternetConnectionErrorView internetConnectionError, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.internetConnectionError = internetConnectionError;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityAuthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // content is found as a plain View, since it is only handed on to the nested bind.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before internetConnectionError and toolbar are checked. Anything it
      // throws is not caught here and passes through unchanged, without the missingId message.
      StudyContentStudyAuthBinding binding_content = StudyContentStudyAuthBinding.bind(content);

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

      // Requires a CoordinatorLayout root; any other type fails this cast with ClassCastException.
      return new StudyActivityAuthBinding((CoordinatorLayout) rootView, binding_content,
          internetConnectionError, toolbar);
    }
    // id holds the failed lookup, which is content, internetConnectionError or toolbar, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
