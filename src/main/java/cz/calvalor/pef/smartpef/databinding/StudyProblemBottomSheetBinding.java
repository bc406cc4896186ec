/*
 * Holds typed references to the views of the study_problem_bottom_sheet layout: a ConstraintLayout
 * root with a CircleButton, a RoundedButton, three DetailTitleView rows and a title TextView.
 * inflate creates the hierarchy and passes its root to bind; bind can also be called on a view
 * that is already inflated. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so every public field is non-null once
 * an instance exists.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircleButton;
import cz.calvalor.pef.smartpef.views.RoundedButton;
import cz.calvalor.pef.smartpef.views.details.DetailTitleView;

public final class StudyProblemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleButton favouriteButton;

  @NonNull
  public final RoundedButton problemButton;

  @NonNull
  public final DetailTitleView problemDescription;

  @NonNull
  public final DetailTitleView problemPerson;

  @NonNull
  public final DetailTitleView problemTime;

  @NonNull
  public final TextView problemTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores views that bind has already
   * found and checks nothing itself.
   */
  private StudyProblemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleButton favouriteButton, @NonNull RoundedButton problemButton,
      @NonNull DetailTitleView problemDescription, @NonNull DetailTitleView problemPerson,
      @NonNull DetailTitleView problemTime, @NonNull TextView problemTitle) {
    this.rootView = rootView;
    this.favouriteButton = favouriteButton;
    this.problemButton = problemButton;
    this.problemDescription = problemDescription;
    this.problemPerson = problemPerson;
    this.problemTime = problemTime;
    this.problemTitle = problemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyProblemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyProblemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies layout params
    // here; attachment is done by the addView below, and bind then runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.study_problem_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyProblemBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest;
    // with problemPerson and problemTime both missing, it reports problemPerson.
    missingId: {
      id = R.id.favouriteButton;
      CircleButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.problemButton;
      RoundedButton problemButton = ViewBindings.findChildViewById(rootView, id);
      if (problemButton == null) {
        break missingId;
      }

      id = R.id.problemDescription;
      DetailTitleView problemDescription = ViewBindings.findChildViewById(rootView, id);
      if (problemDescription == null) {
        break missingId;
      }

      id = R.id.problemPerson;
      DetailTitleView problemPerson = ViewBindings.findChildViewById(rootView, id);
      if (problemPerson == null) {
        break missingId;
      }

      id = R.id.problemTime;
      DetailTitleView problemTime = ViewBindings.findChildViewById(rootView, id);
      if (problemTime == null) {
        break missingId;
      }

      id = R.id.problemTitle;
      TextView problemTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new StudyProblemBottomSheetBinding((ConstraintLayout) rootView, favouriteButton,
          problemButton, problemDescription, problemPerson, problemTime, problemTitle);
    }
    // Reached only through a break, with id still holding the view that was not found;
    // getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
