/*
 * Binds the dashboard_row_food_canteen_item layout. Its CardView root holds three TextViews
 * (availability, name and open hours) plus an ImageView. bind looks up those four children by ID,
 * reuses the root as canteenCard instead of searching for it, and builds the binding only if all
 * four were found. inflate creates the layout and passes it straight to bind.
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

public final class DashboardRowFoodCanteenItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView canteenAvailabilityTV;

  /**
   * Same object as the root returned by getRoot, since bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final CardView canteenCard;

  @NonNull
  public final ImageView canteenImageIV;

  @NonNull
  public final TextView canteenNameTV;

  @NonNull
  public final TextView canteenOpenHoursTV;

  private DashboardRowFoodCanteenItemBinding(@NonNull CardView rootView,
      @NonNull TextView canteenAvailabilityTV, @NonNull CardView canteenCard,
      @NonNull ImageView canteenImageIV, @NonNull TextView canteenNameTV,
      @NonNull TextView canteenOpenHoursTV) {
    this.rootView = rootView;
    this.canteenAvailabilityTV = canteenAvailabilityTV;
    this.canteenCard = canteenCard;
    this.canteenImageIV = canteenImageIV;
    this.canteenNameTV = canteenNameTV;
    this.canteenOpenHoursTV = canteenOpenHoursTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardRowFoodCanteenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardRowFoodCanteenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The row is attached below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_row_food_canteen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardRowFoodCanteenItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups go availability, image, name, open hours. The first null breaks out with id
      // still set to its ID, so a row lacking only canteenOpenHoursTV reports that name.
      id = R.id.canteenAvailabilityTV;
      TextView canteenAvailabilityTV = ViewBindings.findChildViewById(rootView, id);
      if (canteenAvailabilityTV == null) {
        break missingId;
      }

      // The card is the root view itself
      CardView canteenCard = (CardView) rootView;

      // The card step sets no id and has no break. A root that is not a CardView therefore throws
      // a ClassCastException at the cast above, before the remaining IDs are checked.
      id = R.id.canteenImageIV;
      ImageView canteenImageIV = ViewBindings.findChildViewById(rootView, id);
      if (canteenImageIV == null) {
        break missingId;
      }

      id = R.id.canteenNameTV;
      TextView canteenNameTV = ViewBindings.findChildViewById(rootView, id);
      if (canteenNameTV == null) {
        break missingId;
      }

      id = R.id.canteenOpenHoursTV;
      TextView canteenOpenHoursTV = ViewBindings.findChildViewById(rootView, id);
      if (canteenOpenHoursTV == null) {
        break missingId;
      }

      return new DashboardRowFoodCanteenItemBinding((CardView) rootView, canteenAvailabilityTV,
          canteenCard, canteenImageIV, canteenNameTV, canteenOpenHoursTV);
    }
    // Only the breaks reach here; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
