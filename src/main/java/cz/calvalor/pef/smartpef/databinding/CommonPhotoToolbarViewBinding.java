/*
 * Binds the common_photo_toolbar_view layout, a ConstraintLayout root holding a ViewPager2 with a
 * CircleIndicator3, a LoadingView, a message TextView, and a placeholder RelativeLayout with its
 * ImageView. Both inflate overloads feed bind, which looks up the six children in a fixed order
 * and calls the private constructor only when all are present. The first id not found ends the
 * lookups and is reported in a NullPointerException, so every instance carries six non-null views.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

import me.relex.circleindicator.CircleIndicator3;

public final class CommonPhotoToolbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator3 circularIndicator;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout placeholder;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final ViewPager2 viewPager;

  private CommonPhotoToolbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator3 circularIndicator, @NonNull LoadingView loadingView,
      @NonNull TextView message, @NonNull RelativeLayout placeholder,
      @NonNull ImageView placeholderImage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.circularIndicator = circularIndicator;
    this.loadingView = loadingView;
    this.message = message;
    this.placeholder = placeholder;
    this.placeholderImage = placeholderImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPhotoToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPhotoToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root rather than parent. When parent is given
    // it only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.common_photo_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPhotoToolbarViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in field order. For example, if message is absent, circularIndicator and
    // loadingView are found, id becomes R.id.message, the break skips placeholder,
    // placeholderImage and viewPager, and the error names message.
    missingId: {
      id = R.id.circularIndicator;
      CircleIndicator3 circularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularIndicator == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.placeholder;
      RelativeLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's root is a ConstraintLayout.
      return new CommonPhotoToolbarViewBinding((ConstraintLayout) rootView, circularIndicator,
          loadingView, message, placeholder, placeholderImage, viewPager);
    }
    // Turns the last id tried into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
