/*
 * Wraps the input_spinner_view layout, whose root is a ConstraintLayout, and keeps typed
 * references to its icon view, its LoadingView and its spinner. The inflate overloads create the
 * view tree and pass it to bind, which resolves each child by id and builds the binding. getRoot
 * hands back the same root object that bind received.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class InputSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final Spinner spinner;

  private InputSpinnerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularView iconView, @NonNull LoadingView progressBar, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach leaves the root without layout params from its
    // layout attributes; this suits callers that add the view to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent.
    // Attaching is done by hand on the next lines, so bind still receives the root, and
    // attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.input_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSpinnerViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order: iconView, then progressBar, then spinner. If progressBar is
    // absent, the block is left with id still set to R.id.progressBar, spinner is never searched,
    // and the error names progressBar.
    missingId: {
      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new InputSpinnerViewBinding((ConstraintLayout) rootView, iconView, progressBar,
          spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
