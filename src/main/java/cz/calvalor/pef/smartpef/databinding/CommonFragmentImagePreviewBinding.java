/*
 * Gives typed access to the views of the common_fragment_image_preview layout. A ConstraintLayout
 * root holds an error placeholder layout, a zoomable PhotoView from the PhotoView library, a
 * LoadingView and a placeholder ImageView. bind resolves the four children by id in that order and
 * returns a binding only when all exist, so every field of a returned object is non-null. The
 * binding only holds references; which view is shown at a time is not decided here.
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

import com.github.chrisbanes.photoview.PhotoView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class CommonFragmentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorPlaceholder;

  @NonNull
  public final PhotoView imagePreview;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView placeholderImage;

  private CommonFragmentImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorPlaceholder, @NonNull PhotoView imagePreview,
      @NonNull LoadingView loadingView, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.errorPlaceholder = errorPlaceholder;
    this.imagePreview = imagePreview;
    this.loadingView = loadingView;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding afterwards keeps the parent's layout params while
    // letting attachToParent decide. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.common_fragment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. If only
    // loadingView is missing, the message names loadingView after errorPlaceholder and
    // imagePreview were found.
    missingId: {
      id = R.id.errorPlaceholder;
      ConstraintLayout errorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorPlaceholder == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      PhotoView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The found view is assigned to LoadingView, so a view with this id of another class raises
      // ClassCastException instead of the missing-view message.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      return new CommonFragmentImagePreviewBinding((ConstraintLayout) rootView, errorPlaceholder,
          imagePreview, loadingView, placeholderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
