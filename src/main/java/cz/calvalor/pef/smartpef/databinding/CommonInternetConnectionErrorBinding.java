/*
 * Gives typed access to the views of the common_internet_connection_error layout, a
 * ConstraintLayout root holding one TextView. The root itself is the container, exposed both as
 * getRoot() and as internetConnectionErrorContainer, so the two refer to one object. bind looks up
 * only the text view by id, and when it is absent a NullPointerException names that id.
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

public final class CommonInternetConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout internetConnectionErrorContainer;

  @NonNull
  public final TextView internetConnectionErrorTV;

  private CommonInternetConnectionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout internetConnectionErrorContainer,
      @NonNull TextView internetConnectionErrorTV) {
    this.rootView = rootView;
    this.internetConnectionErrorContainer = internetConnectionErrorContainer;
    this.internetConnectionErrorTV = internetConnectionErrorTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInternetConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; the branch below
    // attaches once when asked.
    View root = inflater.inflate(R.layout.common_internet_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInternetConnectionErrorBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup block, so a root of another class fails with
    // ClassCastException before the text view is searched. The root's own id is not reachable
    // through the child lookup, which looks only beneath it.
    ConstraintLayout internetConnectionErrorContainer = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.internetConnectionErrorTV;
      TextView internetConnectionErrorTV = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionErrorTV == null) {
        break missingId;
      }

      return new CommonInternetConnectionErrorBinding((ConstraintLayout) rootView,
          internetConnectionErrorContainer, internetConnectionErrorTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
