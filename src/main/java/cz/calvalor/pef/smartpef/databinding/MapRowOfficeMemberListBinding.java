/*
 * Gives typed access to the views of a map_row_office_member_list row, whose root is a
 * ConstraintLayout: a divider, a title text view and four DetailTitleSubtitleView children.
 * inflate builds the row and passes its root to bind, which looks up all six children by ID in a
 * fixed order and throws on the first missing, so a returned binding has every field set.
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
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView;

public final class MapRowOfficeMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying the divider ID satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DetailTitleSubtitleView personEmail;

  @NonNull
  public final DetailTitleSubtitleView personName;

  @NonNull
  public final DetailTitleSubtitleView personPhone;

  @NonNull
  public final DetailTitleSubtitleView personPosition;

  @NonNull
  public final TextView title;

  private MapRowOfficeMemberListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull DetailTitleSubtitleView personEmail, @NonNull DetailTitleSubtitleView personName,
      @NonNull DetailTitleSubtitleView personPhone, @NonNull DetailTitleSubtitleView personPosition,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.personEmail = personEmail;
    this.personName = personName;
    this.personPhone = personPhone;
    this.personPosition = personPosition;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRowOfficeMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the row unattached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRowOfficeMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the return value; attaching is done below with addView
    // when requested.
    View root = inflater.inflate(R.layout.map_row_office_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks is divider, personEmail, personName, personPhone, personPosition, title;
   * if personPhone and title are both absent, the message names personPhone.
   */
  @NonNull
  public static MapRowOfficeMemberListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.personEmail;
      DetailTitleSubtitleView personEmail = ViewBindings.findChildViewById(rootView, id);
      if (personEmail == null) {
        break missingId;
      }

      id = R.id.personName;
      DetailTitleSubtitleView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.personPhone;
      DetailTitleSubtitleView personPhone = ViewBindings.findChildViewById(rootView, id);
      if (personPhone == null) {
        break missingId;
      }

      id = R.id.personPosition;
      DetailTitleSubtitleView personPosition = ViewBindings.findChildViewById(rootView, id);
      if (personPosition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of another type fails with
      // ClassCastException only once all six children were found.
      return new MapRowOfficeMemberListBinding((ConstraintLayout) rootView, divider, personEmail,
          personName, personPhone, personPosition, title);
    }
    // id names the lookup that returned null, since each block sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
