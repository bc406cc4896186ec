/*
 * Binds the detail_title_subtitle_view layout, a ConstraintLayout root with a CircularView icon, a
 * title and a subtitle, to final fields. inflate produces the tree and passes it to bind. bind
 * looks up the icon, subtitle and title by id in that order and throws NullPointerException naming
 * the first missing one, so no binding is built with a null child.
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
 * @see <code>R.layout.detail_title_subtitle_view</code>
 */
@SuppressWarnings("all")
public final class DetailTitleSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final TextView subtitleTV;

  @NonNull
  public final TextView titleTV;

  private DetailTitleSubtitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularView iconView, @NonNull TextView subtitleTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitleTV = subtitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailTitleSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes layout params; attaching goes through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_title_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTitleSubtitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleTV;
      TextView subtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached once all three lookups succeed; the root is cast to ConstraintLayout only now, so
      // a wrong root type surfaces after the children were found.
      return new DetailTitleSubtitleViewBinding((ConstraintLayout) rootView, iconView, subtitleTV,
          titleTV);
    }
    // Converts the id left by the break into its full resource name; a missing subtitle, for
    // example, gives a name ending in id/subtitleTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
