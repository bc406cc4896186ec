/*
 * Gives typed access to the appointment_view_layout tree, rooted in a NestedScrollView and holding
 * a RelativeLayout container, two RecyclerViews and four TextViews. inflate builds the tree and
 * passes it to bind. bind resolves the seven required descendants one by one and builds the
 * binding only after all are found. Any absent view aborts with a NullPointerException naming its
 * resource, so callers never get a partly filled binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class AppointmentViewLayoutBinding implements ViewBinding {
  /**
   * Scrolling root returned by getRoot; the seven public fields are all descendants of it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout availableContentContainer;

  @NonNull
  public final TextView availableEmptyDesc;

  @NonNull
  public final RecyclerView availableRV;

  @NonNull
  public final TextView availableTitle;

  @NonNull
  public final RecyclerView restrictionRV;

  @NonNull
  public final TextView restrictionTitle;

  @NonNull
  public final TextView tvOpenTime;

  private AppointmentViewLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout availableContentContainer, @NonNull TextView availableEmptyDesc,
      @NonNull RecyclerView availableRV, @NonNull TextView availableTitle,
      @NonNull RecyclerView restrictionRV, @NonNull TextView restrictionTitle,
      @NonNull TextView tvOpenTime) {
    this.rootView = rootView;
    this.availableContentContainer = availableContentContainer;
    this.availableEmptyDesc = availableEmptyDesc;
    this.availableRV = availableRV;
    this.availableTitle = availableTitle;
    this.restrictionRV = restrictionRV;
    this.restrictionTitle = restrictionTitle;
    this.tvOpenTime = tvOpenTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachment is deferred to addView.
    // With attachToRoot true the inflater would return the parent, so this way bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.appointment_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order; on the first null, id already holds that view's ID and the
      // break skips the remaining lookups.
      id = R.id.availableContentContainer;
      RelativeLayout availableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableContentContainer == null) {
        break missingId;
      }

      id = R.id.availableEmptyDesc;
      TextView availableEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (availableEmptyDesc == null) {
        break missingId;
      }

      id = R.id.availableRV;
      RecyclerView availableRV = ViewBindings.findChildViewById(rootView, id);
      if (availableRV == null) {
        break missingId;
      }

      id = R.id.availableTitle;
      TextView availableTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTitle == null) {
        break missingId;
      }

      id = R.id.restrictionRV;
      RecyclerView restrictionRV = ViewBindings.findChildViewById(rootView, id);
      if (restrictionRV == null) {
        break missingId;
      }

      id = R.id.restrictionTitle;
      TextView restrictionTitle = ViewBindings.findChildViewById(rootView, id);
      if (restrictionTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      // All seven were found by now; the cast demands a NestedScrollView root or throws
      // ClassCastException.
      return new AppointmentViewLayoutBinding((NestedScrollView) rootView,
          availableContentContainer, availableEmptyDesc, availableRV, availableTitle, restrictionRV,
          restrictionTitle, tvOpenTime);
    }
    // Converts the integer ID to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
