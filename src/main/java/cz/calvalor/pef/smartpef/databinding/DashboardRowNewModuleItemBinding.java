/*
 * Binds the views of the dashboard_row_new_module_item layout to final fields so callers reach
 * them without repeated lookups. The layout is a CardView root holding a close button, an image, a
 * title, a subtitle and two LinearLayouts. Callers either inflate the layout, which hands the new
 * tree to bind, or pass an already inflated tree straight to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one it cannot find, throwing
 * NullPointerException instead of building a partly filled binding. Every field is set once in the
 * private constructor and never reassigned.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

/**
 * @see <code>R.layout.dashboard_row_new_module_item</code>
 */
@SuppressWarnings("all")
public final class DashboardRowNewModuleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind passes the cast root for both constructor arguments, so this
   * field is the root card itself, not a child.
   */
  @NonNull
  public final CardView moduleCard;

  @NonNull
  public final ImageButton newModuleClose;

  @NonNull
  public final ImageView newModuleImage;

  @NonNull
  public final TextView newModuleSubtitle;

  @NonNull
  public final TextView newModuleTitle;

  @NonNull
  public final LinearLayout test;

  @NonNull
  public final LinearLayout topLayout;

  private DashboardRowNewModuleItemBinding(@NonNull CardView rootView,
      @NonNull CardView moduleCard, @NonNull ImageButton newModuleClose,
      @NonNull ImageView newModuleImage, @NonNull TextView newModuleSubtitle,
      @NonNull TextView newModuleTitle, @NonNull LinearLayout test,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.moduleCard = moduleCard;
    this.newModuleClose = newModuleClose;
    this.newModuleImage = newModuleImage;
    this.newModuleSubtitle = newModuleSubtitle;
    this.newModuleTitle = newModuleTitle;
    this.test = test;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root card the binding was built from; for a tree from inflate it is attached to
    // a parent only when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static DashboardRowNewModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardRowNewModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so LayoutInflater can use parent to build matching layout
    // params without attaching; addView below does the attaching. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dashboard_row_new_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardRowNewModuleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    CardView cardView = (CardView) rootView;

    // Because the CardView cast above runs first, a root of another type fails with
    // ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.newModuleClose;
      ImageButton newModuleClose = ViewBindings.findChildViewById(rootView, id);
      if (newModuleClose == null) {
        break missingId;
      }

      id = R.id.newModuleImage;
      ImageView newModuleImage = ViewBindings.findChildViewById(rootView, id);
      if (newModuleImage == null) {
        break missingId;
      }

      id = R.id.newModuleSubtitle;
      TextView newModuleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newModuleSubtitle == null) {
        break missingId;
      }

      id = R.id.newModuleTitle;
      TextView newModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (newModuleTitle == null) {
        break missingId;
      }

      id = R.id.test;
      LinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is passed twice, once as rootView
      // and once as moduleCard.
      return new DashboardRowNewModuleItemBinding((CardView) rootView, cardView, newModuleClose,
          newModuleImage, newModuleSubtitle, newModuleTitle, test, topLayout);
    }
    // Only the first missing id is named, e.g. "Missing required view with ID:
    // cz.calvalor.pef.smartpef:id/newModuleClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
