/*
 * Binds a circular button layout: a CardView root with an ImageView inside, with the card exposed
 * both as the root and as circleCV. bind needs only one lookup, for the image, and fails with that
 * view's resource name if it is absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class ViewCircleButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView circleCV;

  @NonNull
  public final ImageView circleIV;

  private ViewCircleButtonBinding(@NonNull CardView rootView, @NonNull CardView circleCV,
      @NonNull ImageView circleIV) {
    this.rootView = rootView;
    this.circleCV = circleCV;
    this.circleIV = circleIV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation, so bind always receives the card itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_circle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {

      // The card is the root itself rather than a child, so it is taken by cast instead of a child
      // lookup. circleCV and getRoot therefore return the same object.
      CardView circleCV = (CardView) rootView;

      id = R.id.circleIV;
      ImageView circleIV = ViewBindings.findChildViewById(rootView, id);
      if (circleIV == null) {
        break missingId;
      }

      return new ViewCircleButtonBinding((CardView) rootView, circleCV, circleIV);
    }
    // Reached only when circleIV is missing, with id then holding R.id.circleIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
