/*
 * Gives typed access to the views of the common_icon_text_view layout, a LinearLayout root holding
 * an ImageView and a TextView. bind finds the icon and then the text by id, and builds the binding
 * only when both exist. Otherwise it throws a NullPointerException whose message names the first
 * missing id via getResourceName. Both inflate overloads end in bind, so the same checks apply to
 * views inflated here and to views inflated elsewhere.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonIconTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconTextViewIV;

  @NonNull
  public final TextView iconTextViewTV;

  private CommonIconTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconTextViewIV, @NonNull TextView iconTextViewTV) {
    this.rootView = rootView;
    this.iconTextViewIV = iconTextViewIV;
    this.iconTextViewTV = iconTextViewTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIconTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIconTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.common_icon_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIconTextViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, the message names iconTextViewIV, because it is checked first and
    // the block is left at once.
    missingId: {
      id = R.id.iconTextViewIV;
      ImageView iconTextViewIV = ViewBindings.findChildViewById(rootView, id);
      if (iconTextViewIV == null) {
        break missingId;
      }

      id = R.id.iconTextViewTV;
      TextView iconTextViewTV = ViewBindings.findChildViewById(rootView, id);
      if (iconTextViewTV == null) {
        break missingId;
      }

      return new CommonIconTextViewBinding((LinearLayout) rootView, iconTextViewIV, iconTextViewTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
