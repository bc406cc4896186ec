/*
 * Gives typed access to the views of the common_content_image_preview layout, a ConstraintLayout
 * root holding a ViewPager2 and a CircleIndicator3 from the circleindicator library. bind resolves
 * the indicator and then the pager by id, and returns a binding only if both exist. Otherwise it
 * throws a NullPointerException naming the first missing id. Nothing here links the indicator to
 * the pager; callers do that.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cz.calvalor.pef.smartpef.R;

import me.relex.circleindicator.CircleIndicator3;

public final class CommonContentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 circularIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private CommonContentImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 circularIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.circularIndicator = circularIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonContentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent false, the caller must add
    // getRoot() to a container itself.
    View root = inflater.inflate(R.layout.common_content_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContentImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.circularIndicator;
      CircleIndicator3 circularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the children were found.
      return new CommonContentImagePreviewBinding((ConstraintLayout) rootView, circularIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
