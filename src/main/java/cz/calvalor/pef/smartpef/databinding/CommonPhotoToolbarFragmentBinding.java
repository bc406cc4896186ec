/*
 * Binds the common_photo_toolbar_fragment layout, holding a LoadingView and an ImageView under a
 * ConstraintLayout root. Inflation runs through bind, which checks loadingView first and photoView
 * second and stops at the first id it cannot find. The thrown NullPointerException therefore names
 * exactly one absent view even if both are absent, and a successful bind yields an instance whose
 * public fields are all non-null.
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
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class CommonPhotoToolbarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView photoView;

  private CommonPhotoToolbarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ImageView photoView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPhotoToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPhotoToolbarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is this layout's root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.common_photo_toolbar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPhotoToolbarFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new CommonPhotoToolbarFragmentBinding((ConstraintLayout) rootView, loadingView,
          photoView);
    }
    // If loadingView is absent, id is still R.id.loadingView here and photoView is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
