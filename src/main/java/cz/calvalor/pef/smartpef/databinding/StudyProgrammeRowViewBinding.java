/*
 * Binds the study_programme_row_view layout: a CardView root holding two TextViews for a
 * programme's code and name. bind finds both children by id, code first, and throws a
 * NullPointerException carrying the resource name of the first one missing. inflate builds the
 * hierarchy and delegates to bind, so root and both text fields are non-null on any instance.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class StudyProgrammeRowViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView studyProgrammeCodeTV;

  @NonNull
  public final TextView studyProgrammeNameTV;

  private StudyProgrammeRowViewBinding(@NonNull CardView rootView,
      @NonNull TextView studyProgrammeCodeTV, @NonNull TextView studyProgrammeNameTV) {
    this.rootView = rootView;
    this.studyProgrammeCodeTV = studyProgrammeCodeTV;
    this.studyProgrammeNameTV = studyProgrammeNameTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyProgrammeRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the card is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyProgrammeRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_programme_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyProgrammeRowViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // id is overwritten before each lookup so that after a break it still names the view that
    // failed; if both TextViews are absent, only studyProgrammeCodeTV is reported.
    missingId: {
      id = R.id.studyProgrammeCodeTV;
      TextView studyProgrammeCodeTV = ViewBindings.findChildViewById(rootView, id);
      if (studyProgrammeCodeTV == null) {
        break missingId;
      }

      id = R.id.studyProgrammeNameTV;
      TextView studyProgrammeNameTV = ViewBindings.findChildViewById(rootView, id);
      if (studyProgrammeNameTV == null) {
        break missingId;
      }

      // The CardView cast runs only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only when the children are present.
      return new StudyProgrammeRowViewBinding((CardView) rootView, studyProgrammeCodeTV,
          studyProgrammeNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
