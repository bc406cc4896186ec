/*
 * Binds the on_boarding_quiz_item layout, whose root is a CardView containing a LinearLayout, a
 * TextView and a RadioButton. bind looks the three children up in order and returns a binding
 * holding all of them, or throws NullPointerException with the resource name of the first one that
 * is absent. The inflate overloads only create the view tree and delegate to bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingQuizItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout answerRow;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private OnBoardingQuizItemBinding(@NonNull CardView rootView, @NonNull LinearLayout answerRow,
      @NonNull TextView answerText, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.answerRow = answerRow;
    this.answerText = answerText;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_quiz_item, parent, false);
    // parent.addView runs after inflating with attachToRoot false. As a result, the binding wraps
    // the item's CardView root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingQuizItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Only the first id to fail is reported. A layout missing answerRow fails here even if
      // answerText and radioButton are present.
      id = R.id.answerRow;
      LinearLayout answerRow = ViewBindings.findChildViewById(rootView, id);
      if (answerRow == null) {
        break missingId;
      }

      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new OnBoardingQuizItemBinding((CardView) rootView, answerRow, answerText, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
