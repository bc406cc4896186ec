/*
 * Binds the dashboard_placeholder_view layout: a ConstraintLayout root with a CardView, an
 * ImageView, and title and subtitle TextViews. inflate creates the view tree, and bind resolves
 * the four children by ID in a fixed order. A caller therefore gets either a binding with every
 * field set or an exception naming the first absent view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class DashboardPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView placeholderCardView;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * Reached only from bind, after each of the four lookups returned a view.
   */
  private DashboardPlaceholderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView placeholderCardView, @NonNull ImageView placeholderImage,
      @NonNull TextView placeholderSubtitle, @NonNull TextView placeholderTitle) {
    this.rootView = rootView;
    this.placeholderCardView = placeholderCardView;
    this.placeholderImage = placeholderImage;
    this.placeholderSubtitle = placeholderSubtitle;
    this.placeholderTitle = placeholderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. addView below attaches the root when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_placeholder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPlaceholderViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is card, image, subtitle, title. If only placeholderTitle is missing, id equals
    // R.id.placeholderTitle at the break, and that name ends up in the message.
    missingId: {
      id = R.id.placeholderCardView;
      CardView placeholderCardView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCardView == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholderSubtitle;
      TextView placeholderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSubtitle == null) {
        break missingId;
      }

      id = R.id.placeholderTitle;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws a ClassCastException if the layout root has another
      // type.
      return new DashboardPlaceholderViewBinding((ConstraintLayout) rootView, placeholderCardView,
          placeholderImage, placeholderSubtitle, placeholderTitle);
    }
    // Reached only through a break; getResourceName turns id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
