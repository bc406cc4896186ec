/*
 * Binds the detail_title_view layout, a ConstraintLayout root with a CircularView icon and a
 * title, to final fields. inflate builds the tree and hands it to bind, which finds the icon and
 * then the title by id and throws NullPointerException naming the first one absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

/**
 * @see <code>R.layout.detail_title_view</code>
 */
@SuppressWarnings("all")
public final class DetailTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final TextView titleTV;

  private DetailTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularView iconView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params with attachToRoot false; addView attaches afterwards
    // and throws NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.detail_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Checked only after the icon was found, so when both views are missing the message names
      // iconView.
      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups, so missing children are
      // reported before a wrong root type.
      return new DetailTitleViewBinding((ConstraintLayout) rootView, iconView, titleTV);
    }
    // Names the first missing id, e.g. "Missing required view with ID:
    // cz.calvalor.pef.smartpef:id/iconView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
