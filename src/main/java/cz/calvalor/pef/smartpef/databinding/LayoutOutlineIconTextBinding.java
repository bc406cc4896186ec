/*
 * Binds the outline icon-and-text layout, whose root is a CardView, to an object exposing its icon
 * ImageView and its TextView. inflate inflates R.layout.layout_outline_icon_text and delegates to
 * bind, which looks up both children by id and throws a NullPointerException naming the first id
 * it cannot find.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class LayoutOutlineIconTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView textView;

  private LayoutOutlineIconTextBinding(@NonNull CardView rootView,
      @NonNull ImageView iconImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOutlineIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOutlineIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, which bind needs, rather
    // than the parent. Attaching, when asked for, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_outline_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOutlineIconTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException even though
      // both children were found.
      return new LayoutOutlineIconTextBinding((CardView) rootView, iconImageView, textView);
    }
    // id holds icon_image_view or text_view, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
