/*
 * Binds the study_request_view layout: a CardView root exposed both through getRoot and as
 * requestContainer, with a requestNameTV TextView located by id. bind casts the root first and
 * then resolves the TextView, throwing a NullPointerException with the resource name of
 * requestNameTV if it is absent. inflate inflates the layout and delegates to bind.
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

public final class StudyRequestViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView requestContainer;

  @NonNull
  public final TextView requestNameTV;

  private StudyRequestViewBinding(@NonNull CardView rootView,
      @NonNull CardView requestContainer, @NonNull TextView requestNameTV) {
    this.rootView = rootView;
    this.requestContainer = requestContainer;
    this.requestNameTV = requestNameTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyRequestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyRequestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below.
    View root = inflater.inflate(R.layout.study_request_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyRequestViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // The cast comes before the lookup, so a non-CardView root fails with ClassCastException
      // before the missing-TextView check can run.
      CardView requestContainer = (CardView) rootView;

      id = R.id.requestNameTV;
      TextView requestNameTV = ViewBindings.findChildViewById(rootView, id);
      if (requestNameTV == null) {
        break missingId;
      }

      return new StudyRequestViewBinding((CardView) rootView, requestContainer, requestNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
