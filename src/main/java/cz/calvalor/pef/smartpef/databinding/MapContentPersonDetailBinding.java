/*
 * Exposes the views of the person detail screen: a constraint layout and five custom title and
 * subtitle views for email, name, office, phone and position. Each inflate overload inflates one
 * layout resource and hands the root to bind. bind requires all six children, searching in a fixed
 * order and throwing for the first absent one. It casts the root to NestedScrollView only when
 * building the instance.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.details.DetailTitleSubtitleView;

public final class MapContentPersonDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DetailTitleSubtitleView personEmail;

  @NonNull
  public final DetailTitleSubtitleView personName;

  @NonNull
  public final DetailTitleSubtitleView personOffice;

  @NonNull
  public final DetailTitleSubtitleView personPhone;

  @NonNull
  public final DetailTitleSubtitleView personPosition;

  /**
   * This is reachable only through bind, so callers cannot construct a binding with unchecked or
   * null views.
   */
  private MapContentPersonDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DetailTitleSubtitleView personEmail,
      @NonNull DetailTitleSubtitleView personName, @NonNull DetailTitleSubtitleView personOffice,
      @NonNull DetailTitleSubtitleView personPhone,
      @NonNull DetailTitleSubtitleView personPosition) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.personEmail = personEmail;
    this.personName = personName;
    this.personOffice = personOffice;
    this.personPhone = personPhone;
    this.personPosition = personPosition;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContentPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attach false lets it shape the root's layout parameters without adding
   * the root. The add is done here instead, and it dereferences parent, so parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static MapContentPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_content_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapContentPersonDetailBinding bind(@NonNull View rootView) {
    // This is reassigned before each search so that, if one fails, it names the view that failed
    // rather than an earlier one.
    int id;
    // The first null lookup leaves this labeled block and reaches the throw below; the remaining
    // ids are never searched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.personOffice;
      DetailTitleSubtitleView personOffice = ViewBindings.findChildViewById(rootView, id);
      if (personOffice == null) {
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

      // Unlike the other lookups, the root cast happens only here. A root that is not a
      // NestedScrollView passes all six searches and then throws ClassCastException.
      return new MapContentPersonDetailBinding((NestedScrollView) rootView, contentLayout,
          personEmail, personName, personOffice, personPhone, personPosition);
    }
    // For example, a tree holding content_layout and personEmail but no personName ends here with
    // id equal to the personName id, and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
