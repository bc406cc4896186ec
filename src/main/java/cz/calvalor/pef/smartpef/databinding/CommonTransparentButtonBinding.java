/*
 * Binds the common_transparent_button layout, whose root is a CardView, to a field holding its
 * single TextView child. inflate creates the layout and passes the root to bind, which requires
 * that TextView to be present.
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

public final class CommonTransparentButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the TextView with the transparentButton ID; the enclosing CardView is reached through
   * getRoot.
   */
  @NonNull
  public final TextView transparentButton;

  private CommonTransparentButtonBinding(@NonNull CardView rootView,
      @NonNull TextView transparentButton) {
    this.rootView = rootView;
    this.transparentButton = transparentButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTransparentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTransparentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent controls whether the returned
    // root is then added to it.
    View root = inflater.inflate(R.layout.common_transparent_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTransparentButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single child there is one failure path: a missing TextView breaks out here, and the
    // exception below names its ID.
    missingId: {
      TextView transparentButton = ViewBindings.findChildViewById(rootView, R.id.transparentButton);
      if (transparentButton == null) {
        id = R.id.transparentButton;
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, otherwise a ClassCastException is
      // thrown.
      return new CommonTransparentButtonBinding((CardView) rootView, transparentButton);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
