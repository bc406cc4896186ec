/*
 * Binds the study_request_category_view layout: a CardView root that doubles as requestContainer,
 * plus a requestCategoryNameTV TextView found by id. bind searches only for the TextView; the
 * container is the root cast to CardView, so both fields point at the same card. inflate creates
 * the hierarchy and passes its root to bind.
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

public final class StudyRequestCategoryViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView requestCategoryNameTV;

  @NonNull
  public final CardView requestContainer;

  private StudyRequestCategoryViewBinding(@NonNull CardView rootView,
      @NonNull TextView requestCategoryNameTV, @NonNull CardView requestContainer) {
    this.rootView = rootView;
    this.requestCategoryNameTV = requestCategoryNameTV;
    this.requestContainer = requestContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRequestCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRequestCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.study_request_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRequestCategoryViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    // Only one id is searched, so the thrown message can name nothing but requestCategoryNameTV.
    missingId: {
      id = R.id.requestCategoryNameTV;
      TextView requestCategoryNameTV = ViewBindings.findChildViewById(rootView, id);
      if (requestCategoryNameTV == null) {
        break missingId;
      }

      // requestContainer is the root itself, so it needs no lookup and cannot be reported missing.
      CardView requestContainer = (CardView) rootView;

      return new StudyRequestCategoryViewBinding((CardView) rootView, requestCategoryNameTV,
          requestContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
