/*
 * Binds restriction_pause_row_layout to typed references. inflate creates the view tree,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up five child views
 * by id and wraps them, together with the CardView root, in one object. Callers reach the row's
 * two images and three texts through the public final fields, and the root through getRoot. The
 * constructor is private and is only called after every lookup has succeeded, so every instance
 * holds all five views.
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

public final class RestrictionPauseRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView appointmentLabel;

  @NonNull
  public final TextView appointmentTimeTitle;

  @NonNull
  public final ImageView arrowIconIV;

  @NonNull
  public final TextView descSubtitleTV;

  @NonNull
  public final TextView descTitleTV;

  private RestrictionPauseRowLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView appointmentLabel, @NonNull TextView appointmentTimeTitle,
      @NonNull ImageView arrowIconIV, @NonNull TextView descSubtitleTV,
      @NonNull TextView descTitleTV) {
    this.rootView = rootView;
    this.appointmentLabel = appointmentLabel;
    this.appointmentTimeTitle = appointmentTimeTitle;
    this.arrowIconIV = arrowIconIV;
    this.descSubtitleTV = descSubtitleTV;
    this.descTitleTV = descTitleTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestrictionPauseRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and layout params from its XML root are
    // not applied; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestrictionPauseRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which gets the parent only to build
    // layout params. Attaching by hand on the next line means bind receives the inflated root
    // itself, not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.restriction_pause_row_layout, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestrictionPauseRowLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one missing is the one reported. If both
      // arrowIconIV and descTitleTV are absent, id still holds arrowIconIV's id when the block is
      // left.
      id = R.id.appointmentLabel;
      ImageView appointmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLabel == null) {
        break missingId;
      }

      id = R.id.appointmentTimeTitle;
      TextView appointmentTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTimeTitle == null) {
        break missingId;
      }

      id = R.id.arrowIconIV;
      ImageView arrowIconIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconIV == null) {
        break missingId;
      }

      id = R.id.descSubtitleTV;
      TextView descSubtitleTV = ViewBindings.findChildViewById(rootView, id);
      if (descSubtitleTV == null) {
        break missingId;
      }

      id = R.id.descTitleTV;
      TextView descTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (descTitleTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new RestrictionPauseRowLayoutBinding((CardView) rootView, appointmentLabel,
          appointmentTimeTitle, arrowIconIV, descSubtitleTV, descTitleTV);
    }
    // Reached only through a break. getResourceName turns the failed id into a full name such as
    // cz.calvalor.pef.smartpef:id/descTitleTV for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
