/*
 * Binds sendproblem_content_new_problem, a NestedScrollView root, to typed references for its text
 * inputs, image list, circular controls and type radio group. inflate creates the tree and defers
 * to bind. bind resolves each child by id, stops at the first absent one with a
 * NullPointerException naming it, and otherwise builds one instance. The root is stored twice, as
 * rootView and as activityNewMessage, so both fields refer to the same object.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;
import cz.calvalor.pef.smartpef.views.inputs.InputTextView;

public final class SendproblemContentNewProblemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for this field as well.
   */
  @NonNull
  public final NestedScrollView activityNewMessage;

  @NonNull
  public final InputTextView problemDescription;

  @NonNull
  public final InputTextView problemPlace;

  @NonNull
  public final RecyclerView problemsAddImages;

  @NonNull
  public final CircularView problemsAddImagesIcon;

  @NonNull
  public final CircularView problemsAddProblemType;

  @NonNull
  public final RadioButton problemsAddRadioIdea;

  @NonNull
  public final RadioButton problemsAddRadioProblem;

  @NonNull
  public final RadioGroup problemsAddRadioType;

  private SendproblemContentNewProblemBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView activityNewMessage,
      @NonNull InputTextView problemDescription, @NonNull InputTextView problemPlace,
      @NonNull RecyclerView problemsAddImages, @NonNull CircularView problemsAddImagesIcon,
      @NonNull CircularView problemsAddProblemType, @NonNull RadioButton problemsAddRadioIdea,
      @NonNull RadioButton problemsAddRadioProblem, @NonNull RadioGroup problemsAddRadioType) {
    this.rootView = rootView;
    this.activityNewMessage = activityNewMessage;
    this.problemDescription = problemDescription;
    this.problemPlace = problemPlace;
    this.problemsAddImages = problemsAddImages;
    this.problemsAddImagesIcon = problemsAddImagesIcon;
    this.problemsAddProblemType = problemsAddProblemType;
    this.problemsAddRadioIdea = problemsAddRadioIdea;
    this.problemsAddRadioProblem = problemsAddRadioProblem;
    this.problemsAddRadioType = problemsAddRadioType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SendproblemContentNewProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendproblemContentNewProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params, then attaches by hand so that bind still
    // gets the scroll view root.
    View root = inflater.inflate(R.layout.sendproblem_content_new_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendproblemContentNewProblemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    NestedScrollView activityNewMessage = (NestedScrollView) rootView;

    // The cast above runs before any lookup, so a root that is not a NestedScrollView throws
    // ClassCastException before any missing child could be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If problemPlace and problems_add_radio_type are
      // both absent, the block is left at problemPlace, and only that one is named.
      id = R.id.problemDescription;
      InputTextView problemDescription = ViewBindings.findChildViewById(rootView, id);
      if (problemDescription == null) {
        break missingId;
      }

      id = R.id.problemPlace;
      InputTextView problemPlace = ViewBindings.findChildViewById(rootView, id);
      if (problemPlace == null) {
        break missingId;
      }

      id = R.id.problems_add_images;
      RecyclerView problemsAddImages = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddImages == null) {
        break missingId;
      }

      id = R.id.problems_add_images_icon;
      CircularView problemsAddImagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddImagesIcon == null) {
        break missingId;
      }

      id = R.id.problems_add_problem_type;
      CircularView problemsAddProblemType = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddProblemType == null) {
        break missingId;
      }

      // The radio buttons are found from rootView like any other child, not through
      // problemsAddRadioType, so each only needs a matching id somewhere under the root.
      id = R.id.problems_add_radio_idea;
      RadioButton problemsAddRadioIdea = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddRadioIdea == null) {
        break missingId;
      }

      id = R.id.problems_add_radio_problem;
      RadioButton problemsAddRadioProblem = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddRadioProblem == null) {
        break missingId;
      }

      id = R.id.problems_add_radio_type;
      RadioGroup problemsAddRadioType = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddRadioType == null) {
        break missingId;
      }

      // rootView is cast again here, though activityNewMessage already holds the same cast object,
      // so both arguments end up equal.
      return new SendproblemContentNewProblemBinding((NestedScrollView) rootView,
          activityNewMessage, problemDescription, problemPlace, problemsAddImages,
          problemsAddImagesIcon, problemsAddProblemType, problemsAddRadioIdea,
          problemsAddRadioProblem, problemsAddRadioType);
    }
    // id still holds the lookup that failed. getResourceName yields a full name such as
    // cz.calvalor.pef.smartpef:id/problemPlace for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
