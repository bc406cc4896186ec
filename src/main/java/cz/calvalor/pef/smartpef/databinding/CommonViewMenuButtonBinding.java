/*
 * Binds the common_view_menu_button layout, a RelativeLayout root containing a CardView and an
 * ImageView, to typed fields. The root is exposed twice, through getRoot() and through the
 * menuButton field. inflate inflates the layout and hands the root to bind, which finds the two
 * children by ID and throws naming the first one missing.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class CommonViewMenuButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView backArrowCV;

  @NonNull
  public final ImageView backArrowIV;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout menuButton;

  private CommonViewMenuButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView backArrowCV, @NonNull ImageView backArrowIV,
      @NonNull RelativeLayout menuButton) {
    this.rootView = rootView;
    this.backArrowCV = backArrowCV;
    this.backArrowIV = backArrowIV;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_view_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewMenuButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView backArrowCV = ViewBindings.findChildViewById(rootView, R.id.backArrowCV);
      if (backArrowCV == null) {
        id = R.id.backArrowCV;
        break missingId;
      }

      // Searched among all of the root's descendants, so the ImageView is found whether or not it
      // sits inside the CardView.
      ImageView backArrowIV = ViewBindings.findChildViewById(rootView, R.id.backArrowIV);
      if (backArrowIV == null) {
        id = R.id.backArrowIV;
        break missingId;
      }

      // menuButton is the root itself. findChildViewById only searches the root's children and
      // their descendants, so the root is cast rather than looked up.
      RelativeLayout menuButton = (RelativeLayout) rootView;

      return new CommonViewMenuButtonBinding((RelativeLayout) rootView, backArrowCV, backArrowIV,
          menuButton);
    }
    // Reached only when backArrowCV or backArrowIV is missing; the cast of the root is never
    // reported this way.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
