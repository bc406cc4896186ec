/*
 * Binds the on_boarding_quiz_fragment layout, a FrameLayout root with a RecyclerView and a
 * TextView, both required. The inflate overloads create the views and pass the root to bind. bind
 * finds the two children in order and builds the binding, or throws naming the first missing id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class OnBoardingQuizFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the RecyclerView found under R.id.answersRecycleView. The binding only exposes it and
   * sets no adapter or layout manager itself.
   */
  @NonNull
  public final RecyclerView answersRecycleView;

  @NonNull
  public final TextView questionText;

  private OnBoardingQuizFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView answersRecycleView, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answersRecycleView = answersRecycleView;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingQuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Use the three-argument form when layout params
    // from a container are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingQuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_quiz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingQuizFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // answersRecycleView is checked before questionText, so if both are missing the message
    // reports answersRecycleView.
    missingId: {
      id = R.id.answersRecycleView;
      RecyclerView answersRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecycleView == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new OnBoardingQuizFragmentBinding((FrameLayout) rootView, answersRecycleView,
          questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
