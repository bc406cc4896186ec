/*
 * Gives typed access to the two LinearLayout rows inside the food_detail_bottom_sheet layout, so
 * callers need no lookups of their own. Either inflate overload creates the layout and passes its
 * root to bind. bind can also wrap a root view that was inflated elsewhere. bind either returns a
 * holder whose fields all point into the tree returned by getRoot, or it throws.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class FoodDetailBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout foodDetailBottomSheetGallery;

  @NonNull
  public final LinearLayout foodDetailBottomSheetPhoto;

  private FoodDetailBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foodDetailBottomSheetGallery,
      @NonNull LinearLayout foodDetailBottomSheetPhoto) {
    this.rootView = rootView;
    this.foodDetailBottomSheetGallery = foodDetailBottomSheetGallery;
    this.foodDetailBottomSheetPhoto = foodDetailBottomSheetPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view returned is the layout root itself and not the
    // parent. When attachToParent is true, the root is added by hand, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.food_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodDetailBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. On a break, id therefore still names the view that
    // was not found.
    missingId: {
      id = R.id.food_detail_bottom_sheet_gallery;
      LinearLayout foodDetailBottomSheetGallery = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailBottomSheetGallery == null) {
        break missingId;
      }

      id = R.id.food_detail_bottom_sheet_photo;
      LinearLayout foodDetailBottomSheetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (foodDetailBottomSheetPhoto == null) {
        break missingId;
      }

      return new FoodDetailBottomSheetBinding((LinearLayout) rootView,
          foodDetailBottomSheetGallery, foodDetailBottomSheetPhoto);
    }
    // getResourceName turns the int id into its full "package:id/name" form, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
