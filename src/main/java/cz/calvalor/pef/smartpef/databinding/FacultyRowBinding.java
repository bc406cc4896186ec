/*
 * Wraps the faculty_row layout, whose root is itself a FacultyRowView, without looking up any
 * child views. inflate builds the view and bind casts the root, so the binding fails only on a
 * null root or a root of another type.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.view.FacultyRowView;

/**
 * @see <code>R.layout.faculty_row</code>
 */
@SuppressWarnings("all")
public final class FacultyRowBinding implements ViewBinding {
  @NonNull
  private final FacultyRowView rootView;

  /**
   * Same object as rootView; bind passes the cast root for both arguments.
   */
  @NonNull
  public final FacultyRowView facultyRowView;

  private FacultyRowBinding(@NonNull FacultyRowView rootView,
      @NonNull FacultyRowView facultyRowView) {
    this.rootView = rootView;
    this.facultyRowView = facultyRowView;
  }

  @Override
  @NonNull
  public FacultyRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static FacultyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacultyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faculty_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacultyRowBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would produce a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FacultyRowView facultyRowView = (FacultyRowView) rootView;

    return new FacultyRowBinding((FacultyRowView) rootView, facultyRowView);
  }
}
