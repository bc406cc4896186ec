/*
 * Binds the study_request_row_view layout, whose root is a RequestRowView; after bind, rootView
 * and requestRowView are the same object. No child is looked up, so bind only rejects a null root
 * and casts it.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.RequestRowView;

public final class StudyRequestRowViewBinding implements ViewBinding {
  @NonNull
  private final RequestRowView rootView;

  @NonNull
  public final RequestRowView requestRowView;

  private StudyRequestRowViewBinding(@NonNull RequestRowView rootView,
      @NonNull RequestRowView requestRowView) {
    this.rootView = rootView;
    this.requestRowView = requestRowView;
  }

  @Override
  @NonNull
  public RequestRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRequestRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRequestRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does so only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.study_request_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRequestRowViewBinding bind(@NonNull View rootView) {
    // The only failure this binding reports itself: a NullPointerException whose message is just
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type fails this cast with ClassCastException.
    RequestRowView requestRowView = (RequestRowView) rootView;

    return new StudyRequestRowViewBinding((RequestRowView) rootView, requestRowView);
  }
}
