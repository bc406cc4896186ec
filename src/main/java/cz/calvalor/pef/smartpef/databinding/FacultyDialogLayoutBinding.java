/*
 * Binds the faculty_dialog_layout layout, a ConstraintLayout root holding one RecyclerView, so
 * callers reach the list as facultyRV. inflate builds the tree and passes it to bind, which finds
 * the RecyclerView by id and throws NullPointerException naming the id if it is absent.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

/**
 * @see <code>R.layout.faculty_dialog_layout</code>
 */
@SuppressWarnings("all")
public final class FacultyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView facultyRV;

  private FacultyDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView facultyRV) {
    this.rootView = rootView;
    this.facultyRV = facultyRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacultyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacultyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; attaching is left to
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.faculty_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacultyDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup uses the resource id faculty_RV while the field is named facultyRV, so the
      // layout must keep the id faculty_RV for this lookup to succeed.
      id = R.id.faculty_RV;
      RecyclerView facultyRV = ViewBindings.findChildViewById(rootView, id);
      if (facultyRV == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after the list was found.
      return new FacultyDialogLayoutBinding((ConstraintLayout) rootView, facultyRV);
    }
    // Names the missing id, e.g. "Missing required view with ID:
    // cz.calvalor.pef.smartpef:id/faculty_RV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
