/*
 * Binds the faculty_row_layout layout to final fields: a CardView root with a nested CardView for
 * the logo, an ImageView and a name text view. inflate builds the tree and passes it to bind. bind
 * casts the root first, then finds the logo card, logo image and name by id in that order,
 * throwing NullPointerException naming the first missing one. The root is exposed twice, as
 * rootView and as facultyContainer.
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

/**
 * @see <code>R.layout.faculty_row_layout</code>
 */
@SuppressWarnings("all")
public final class FacultyRowLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, not a child.
   */
  @NonNull
  public final CardView facultyContainer;

  /**
   * A second CardView found by id below the root, distinct from facultyContainer.
   */
  @NonNull
  public final CardView facultyLogoIconCV;

  @NonNull
  public final ImageView facultyLogoIconIV;

  @NonNull
  public final TextView facultyNameTV;

  private FacultyRowLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView facultyContainer, @NonNull CardView facultyLogoIconCV,
      @NonNull ImageView facultyLogoIconIV, @NonNull TextView facultyNameTV) {
    this.rootView = rootView;
    this.facultyContainer = facultyContainer;
    this.facultyLogoIconCV = facultyLogoIconCV;
    this.facultyLogoIconIV = facultyLogoIconIV;
    this.facultyNameTV = facultyNameTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FacultyRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacultyRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params because attachToRoot is false; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.faculty_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacultyRowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first, so a root that is not a CardView throws ClassCastException before any child is
      // looked up.
      CardView facultyContainer = (CardView) rootView;

      id = R.id.faculty_logo_icon_CV;
      CardView facultyLogoIconCV = ViewBindings.findChildViewById(rootView, id);
      if (facultyLogoIconCV == null) {
        break missingId;
      }

      id = R.id.faculty_logo_icon_IV;
      ImageView facultyLogoIconIV = ViewBindings.findChildViewById(rootView, id);
      if (facultyLogoIconIV == null) {
        break missingId;
      }

      id = R.id.faculty_name_TV;
      TextView facultyNameTV = ViewBindings.findChildViewById(rootView, id);
      if (facultyNameTV == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root fills both rootView and
      // facultyContainer.
      return new FacultyRowLayoutBinding((CardView) rootView, facultyContainer, facultyLogoIconCV,
          facultyLogoIconIV, facultyNameTV);
    }
    // Names the first missing id, e.g. "Missing required view with ID:
    // cz.calvalor.pef.smartpef:id/faculty_name_TV" when the name text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
