/*
 * Binds restriction_pause_row_view, a ConstraintLayout root wrapping a single
 * RestrictionPauseItemView, to a typed holder. inflate builds the tree and passes its root to
 * bind. bind finds the one child by id and throws a NullPointerException naming that id if it is
 * absent. Otherwise it returns an instance whose root and restrictionPauseView field stay fixed
 * for its lifetime.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.view.RestrictionPauseItemView;

public final class RestrictionPauseRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestrictionPauseItemView restrictionPauseView;

  private RestrictionPauseRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestrictionPauseItemView restrictionPauseView) {
    this.rootView = rootView;
    this.restrictionPauseView = restrictionPauseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestrictionPauseRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestrictionPauseRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below, so bind always receives
    // the inflated ConstraintLayout root.
    View root = inflater.inflate(R.layout.restriction_pause_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestrictionPauseRowViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // With a single lookup, the error path below can only ever report restrictionPauseView's id.
      id = R.id.restrictionPauseView;
      RestrictionPauseItemView restrictionPauseView = ViewBindings.findChildViewById(rootView, id);
      if (restrictionPauseView == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new RestrictionPauseRowViewBinding((ConstraintLayout) rootView, restrictionPauseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
