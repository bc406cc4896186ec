/*
 * Wraps the study_programme_list_row layout, whose LinearLayout root must contain one
 * ProgrammeRowView with id programmeView. inflate produces the view and hands it to bind, which
 * resolves that child and throws a NullPointerException naming its id when it is absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.ProgrammeRowView;

public final class StudyProgrammeListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgrammeRowView programmeView;

  private StudyProgrammeListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ProgrammeRowView programmeView) {
    this.rootView = rootView;
    this.programmeView = programmeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyProgrammeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyProgrammeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only lends layout params and is
    // joined through addView afterwards.
    View root = inflater.inflate(R.layout.study_programme_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyProgrammeListRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.programmeView;
      ProgrammeRowView programmeView = ViewBindings.findChildViewById(rootView, id);
      if (programmeView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the child lookup runs first, so a missing
      // child is reported before a wrong root type.
      return new StudyProgrammeListRowBinding((LinearLayout) rootView, programmeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
