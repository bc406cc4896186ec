/*
 * Binds the compose_layout layout, a ConstraintLayout root holding one ComposeView, to a typed
 * field. inflate creates the layout and hands its root to bind, which returns a binding only if
 * the ComposeView is present.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class ComposeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the composeView ID anywhere below the root, not only among its direct children.
   */
  @NonNull
  public final ComposeView composeView;

  private ComposeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent here only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child: if it is absent the block is left and the exception below names
      // composeView.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
      if (composeView == null) {
        id = R.id.composeView;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ComposeLayoutBinding((ConstraintLayout) rootView, composeView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
