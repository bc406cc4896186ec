/*
 * Binds the new-reservation content: a NestedScrollView root holding a bubbles container, a done
 * button, an image and four bubble fields of two custom types. inflate builds the tree and passes
 * it to bind, which checks seven required ids in a fixed order and assigns each found view to its
 * declared type. StudyActivityNewReservationBinding builds this binding from its own content view,
 * so a failure here also stops that outer bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.ReservationBubbleView;
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.ReservationBubbleWithListView;
import cz.calvalor.pef.smartpef.views.RoundedButton;

public final class StudyContentNewReservationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bubblesContainer is found by its own id. The bubble fields are each looked up from the root
   * independently, so bind does not depend on which container holds them.
   */
  @NonNull
  public final LinearLayout bubblesContainer;

  @NonNull
  public final RoundedButton doneButton;

  @NonNull
  public final ReservationBubbleView facultyField;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ReservationBubbleWithListView problemsField;

  @NonNull
  public final ReservationBubbleView studyField;

  @NonNull
  public final ReservationBubbleView whenField;

  private StudyContentNewReservationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bubblesContainer, @NonNull RoundedButton doneButton,
      @NonNull ReservationBubbleView facultyField, @NonNull ImageView image,
      @NonNull ReservationBubbleWithListView problemsField,
      @NonNull ReservationBubbleView studyField, @NonNull ReservationBubbleView whenField) {
    this.rootView = rootView;
    this.bubblesContainer = bubblesContainer;
    this.doneButton = doneButton;
    this.facultyField = facultyField;
    this.image = image;
    this.problemsField = problemsField;
    this.studyField = studyField;
    this.whenField = whenField;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentNewReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentNewReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added to parent only when attachToParent is
    // true. A null parent with that flag set fails at addView.
    View root = inflater.inflate(R.layout.study_content_new_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentNewReservationBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      // Checks run in the declared field order, bubblesContainer first and whenField last. If only
      // whenField is absent, six lookups succeed before the block breaks and whenField's name is
      // reported.
      id = R.id.bubblesContainer;
      LinearLayout bubblesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubblesContainer == null) {
        break missingId;
      }

      id = R.id.doneButton;
      RoundedButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.facultyField;
      ReservationBubbleView facultyField = ViewBindings.findChildViewById(rootView, id);
      if (facultyField == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.problemsField;
      // problemsField must be a ReservationBubbleWithListView, while the other three fields are
      // ReservationBubbleView. Using a different view class for one of these ids in the layout
      // raises ClassCastException at that assignment instead of the missing-view error.
      ReservationBubbleWithListView problemsField = ViewBindings.findChildViewById(rootView, id);
      if (problemsField == null) {
        break missingId;
      }

      id = R.id.studyField;
      ReservationBubbleView studyField = ViewBindings.findChildViewById(rootView, id);
      if (studyField == null) {
        break missingId;
      }

      id = R.id.whenField;
      ReservationBubbleView whenField = ViewBindings.findChildViewById(rootView, id);
      if (whenField == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView. No lookup covers the root itself.
      return new StudyContentNewReservationBinding((NestedScrollView) rootView, bubblesContainer,
          doneButton, facultyField, image, problemsField, studyField, whenField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
