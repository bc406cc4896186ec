/*
 * Binds the study_request_category_row_view layout, whose root is itself a
 * StudyRequestCategoryRowView and has no children to look up. bind only null-checks and casts the
 * root, so rootView and requestCategoryRowView end up as the same object; inflate creates the
 * layout and delegates to bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.studyRequest.views.StudyRequestCategoryRowView;

public final class StudyRequestCategoryRowViewBinding implements ViewBinding {
  @NonNull
  private final StudyRequestCategoryRowView rootView;

  @NonNull
  public final StudyRequestCategoryRowView requestCategoryRowView;

  private StudyRequestCategoryRowViewBinding(@NonNull StudyRequestCategoryRowView rootView,
      @NonNull StudyRequestCategoryRowView requestCategoryRowView) {
    this.rootView = rootView;
    this.requestCategoryRowView = requestCategoryRowView;
  }

  @Override
  @NonNull
  public StudyRequestCategoryRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRequestCategoryRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRequestCategoryRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_request_category_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRequestCategoryRowViewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView; no resource-name message is possible
    // here because no child id is searched.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    StudyRequestCategoryRowView requestCategoryRowView = (StudyRequestCategoryRowView) rootView;

    return new StudyRequestCategoryRowViewBinding((StudyRequestCategoryRowView) rootView, requestCategoryRowView);
  }
}
