/*
 * Binds common_activity_image_preview, a CoordinatorLayout root with a MenuButtonView, an
 * InternetConnectionErrorView and a nested view whose contents are bound by
 * CommonContentImagePreviewBinding. bind finds each child by ID, passes the nested view to that
 * class's bind, and builds this binding from the results. inflate creates the tree and then calls
 * bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;
import cz.calvalor.pef.smartpef.views.MenuButtonView;

public final class CommonActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MenuButtonView backArrow;

  /**
   * Binding of the nested view found under imageContent, not a view itself; its own fields give
   * access to that subtree.
   */
  @NonNull
  public final CommonContentImagePreviewBinding imageContent;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  private CommonActivityImagePreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MenuButtonView backArrow, @NonNull CommonContentImagePreviewBinding imageContent,
      @NonNull InternetConnectionErrorView internetConnectionError) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.imageContent = imageContent;
    this.internetConnectionError = internetConnectionError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.backArrow;
      MenuButtonView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.imageContent;
      // Looked up as a plain View because only the nested binding's bind needs to know its type.
      View imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }
      // The nested bind runs before internetConnectionError is checked. If the subtree lacks a
      // required view, it throws its own NullPointerException, whose message names that inner ID
      // instead of one from this layout.
      CommonContentImagePreviewBinding binding_imageContent = CommonContentImagePreviewBinding.bind(imageContent);

      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      return new CommonActivityImagePreviewBinding((CoordinatorLayout) rootView, backArrow,
          binding_imageContent, internetConnectionError);
    }
    // Only lookups in this method land here; failures inside the nested bind have already
    // propagated out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
