/*
 * Gives typed access to the views of the common_circular_view layout: a ConstraintLayout root
 * holding a CardView and two ImageViews. The inflate overloads build the tree and hand it to bind,
 * which resolves the three children by id and only then wraps the root. A child that cannot be
 * found stops binding with a NullPointerException naming that id. Callers therefore get either
 * every field set or no object at all.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonCircularViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView circularViewCV;

  @NonNull
  public final ImageView circularViewIV;

  @NonNull
  public final ImageView notificationIndicator;

  private CommonCircularViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView circularViewCV, @NonNull ImageView circularViewIV,
      @NonNull ImageView notificationIndicator) {
    this.rootView = rootView;
    this.circularViewCV = circularViewCV;
    this.circularViewIV = circularViewIV;
    this.notificationIndicator = notificationIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCircularViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCircularViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater size the root from the parent's
    // layout params. It also keeps the root from being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.common_circular_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCircularViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order and the block is left at the first failure. If circularViewIV and
    // notificationIndicator are both absent, the exception names circularViewIV.
    missingId: {
      id = R.id.circularViewCV;
      CardView circularViewCV = ViewBindings.findChildViewById(rootView, id);
      if (circularViewCV == null) {
        break missingId;
      }

      id = R.id.circularViewIV;
      ImageView circularViewIV = ViewBindings.findChildViewById(rootView, id);
      if (circularViewIV == null) {
        break missingId;
      }

      id = R.id.notificationIndicator;
      ImageView notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      return new CommonCircularViewBinding((ConstraintLayout) rootView, circularViewCV,
          circularViewIV, notificationIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
