/*
 * Gives typed access to the views of the common_circular_view_with_text layout, a ConstraintLayout
 * root with a TextView and a CircularView inside. bind looks up the two children by id and also
 * exposes the root as cvContainer, so getRoot() and cvContainer are the same object. A missing
 * child ends binding with a NullPointerException carrying its resource name.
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
import cz.calvalor.pef.smartpef.views.CircularView;

public final class CommonCircularViewWithTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circularTV;

  @NonNull
  public final CircularView circularView;

  @NonNull
  public final ConstraintLayout cvContainer;

  private CommonCircularViewWithTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circularTV, @NonNull CircularView circularView,
      @NonNull ConstraintLayout cvContainer) {
    this.rootView = rootView;
    this.circularTV = circularTV;
    this.circularView = circularView;
    this.cvContainer = cvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCircularViewWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCircularViewWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_circular_view_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCircularViewWithTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circularTV;
      TextView circularTV = ViewBindings.findChildViewById(rootView, id);
      if (circularTV == null) {
        break missingId;
      }

      // The found view is assigned to CircularView, so a view with this id of another class fails
      // with ClassCastException instead of taking the missing-view path.
      id = R.id.circularView;
      CircularView circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast because the lookup helper searches only
      // beneath the root and would not find the root's own id.
      ConstraintLayout cvContainer = (ConstraintLayout) rootView;

      return new CommonCircularViewWithTextBinding((ConstraintLayout) rootView, circularTV,
          circularView, cvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
