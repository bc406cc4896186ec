/*
 * Binds the views of the dashboard_row_warnings_item layout to final fields. The layout is a
 * CardView root with a close button, a ConstraintLayout and three text views. inflate builds the
 * tree and hands it to bind. bind fetches each required child by id in a fixed order and throws
 * NullPointerException naming the first absent one, so a binding is only created with every field
 * non-null. The fields are set once in the private constructor.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

/**
 * @see <code>R.layout.dashboard_row_warnings_item</code>
 */
@SuppressWarnings("all")
public final class DashboardRowWarningsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton closeMessage;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView readMoreTV;

  /**
   * Not a child: bind assigns the root itself here, so warningCard and getRoot() return the same
   * CardView.
   */
  @NonNull
  public final CardView warningCard;

  @NonNull
  public final TextView warningTimestampTV;

  @NonNull
  public final TextView warningTitleTV;

  private DashboardRowWarningsItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton closeMessage, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView readMoreTV, @NonNull CardView warningCard,
      @NonNull TextView warningTimestampTV, @NonNull TextView warningTitleTV) {
    this.rootView = rootView;
    this.closeMessage = closeMessage;
    this.constraintLayout = constraintLayout;
    this.readMoreTV = readMoreTV;
    this.warningCard = warningCard;
    this.warningTimestampTV = warningTimestampTV;
    this.warningTitleTV = warningTitleTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardRowWarningsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the returned root is detached and has no container layout params, so the
    // caller attaches getRoot() itself where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardRowWarningsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so parent only shapes the layout params; attaching
    // happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_row_warnings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardRowWarningsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeMessage;
      ImageButton closeMessage = ViewBindings.findChildViewById(rootView, id);
      if (closeMessage == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.readMoreTV;
      TextView readMoreTV = ViewBindings.findChildViewById(rootView, id);
      if (readMoreTV == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing closeMessage, constraintLayout or readMoreTV
      // throws NullPointerException before this line. A root that is not a CardView throws
      // ClassCastException here, before the timestamp and title are checked.
      CardView warningCard = (CardView) rootView;

      id = R.id.warningTimestampTV;
      TextView warningTimestampTV = ViewBindings.findChildViewById(rootView, id);
      if (warningTimestampTV == null) {
        break missingId;
      }

      id = R.id.warningTitleTV;
      TextView warningTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (warningTitleTV == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views; the root is cast again here for the
      // rootView argument.
      return new DashboardRowWarningsItemBinding((CardView) rootView, closeMessage,
          constraintLayout, readMoreTV, warningCard, warningTimestampTV, warningTitleTV);
    }
    // Names the first missing id, e.g. "Missing required view with ID:
    // cz.calvalor.pef.smartpef:id/warningTitleTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
