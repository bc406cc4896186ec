/*
 * Binds steps_view_layout, a ConstraintLayout root with three ImageViews and two plain Views, to a
 * holder with one field per child. inflate builds the tree and sends the root to bind. bind checks
 * the five ids in order (first circle, first line, second circle, second line, third circle) and
 * throws a NullPointerException naming the first absent one. Otherwise it returns an instance
 * whose fields never change.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class StepsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstCircleIV;

  /**
   * Typed as a plain View, so the layout may use any view class for this id, and bind will still
   * accept it.
   */
  @NonNull
  public final View firstLineV;

  @NonNull
  public final ImageView secondCircleIV;

  @NonNull
  public final View secondLineV;

  @NonNull
  public final ImageView thirdCircleIV;

  private StepsViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstCircleIV, @NonNull View firstLineV,
      @NonNull ImageView secondCircleIV, @NonNull View secondLineV,
      @NonNull ImageView thirdCircleIV) {
    this.rootView = rootView;
    this.firstCircleIV = firstCircleIV;
    this.firstLineV = firstLineV;
    this.secondCircleIV = secondCircleIV;
    this.secondLineV = secondLineV;
    this.thirdCircleIV = thirdCircleIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The manual attach below keeps the returned root
    // the ConstraintLayout that bind expects.
    View root = inflater.inflate(R.layout.steps_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsViewLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookup order fixes the reported id: if secondCircleIV and thirdCircleIV are both absent,
      // only secondCircleIV is named.
      id = R.id.firstCircleIV;
      ImageView firstCircleIV = ViewBindings.findChildViewById(rootView, id);
      if (firstCircleIV == null) {
        break missingId;
      }

      id = R.id.firstLineV;
      View firstLineV = ViewBindings.findChildViewById(rootView, id);
      if (firstLineV == null) {
        break missingId;
      }

      id = R.id.secondCircleIV;
      ImageView secondCircleIV = ViewBindings.findChildViewById(rootView, id);
      if (secondCircleIV == null) {
        break missingId;
      }

      id = R.id.secondLineV;
      View secondLineV = ViewBindings.findChildViewById(rootView, id);
      if (secondLineV == null) {
        break missingId;
      }

      id = R.id.thirdCircleIV;
      ImageView thirdCircleIV = ViewBindings.findChildViewById(rootView, id);
      if (thirdCircleIV == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new StepsViewLayoutBinding((ConstraintLayout) rootView, firstCircleIV, firstLineV,
          secondCircleIV, secondLineV, thirdCircleIV);
    }
    // Resolves the failed id to a name such as cz.calvalor.pef.smartpef:id/firstLineV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
