/*
 * Binds the views of one food list row from the food_row_food_main_list_content layout: the title,
 * the icon, the rating icon, a divider and the two containers around them. inflate creates the row
 * without attaching it unless asked, then delegates to bind. bind resolves all six children by id
 * in a fixed order. The result is all or nothing: either every field of the holder is set, or a
 * NullPointerException names the first view it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class FoodRowFoodMainListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final View listDivider;

  @NonNull
  public final ImageView mainRatingIcon;

  @NonNull
  public final TextView title;

  private FoodRowFoodMainListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView icon,
      @NonNull RelativeLayout iconContainer, @NonNull View listDivider,
      @NonNull ImageView mainRatingIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.listDivider = listDivider;
    this.mainRatingIcon = mainRatingIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodRowFoodMainListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodRowFoodMainListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root even when a parent is given; the
    // parent is still used for layout parameters. Attaching is done separately below, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.food_row_food_main_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodRowFoodMainListContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Any null lookup breaks out with id still
    // holding the id that failed, and the lookups after it are never run. So if both icon and
    // title were missing, only icon would be reported.
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.list_divider;
      // The divider is looked up as a plain View, so whatever widget carries list_divider in the
      // layout is accepted without a type check.
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.main_rating_icon;
      ImageView mainRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainRatingIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A layout whose root is another type would throw
      // ClassCastException here instead of the missing-view error.
      return new FoodRowFoodMainListContentBinding((RelativeLayout) rootView, contentContainer,
          icon, iconContainer, listDivider, mainRatingIcon, title);
    }
    // This is only reached through a break, so id is the last id assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
