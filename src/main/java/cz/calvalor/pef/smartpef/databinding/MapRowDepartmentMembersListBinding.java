/*
 * Gives typed access to the circular view and two text views of a map_row_department_members_list
 * row, whose root is a CardView. inflate builds the row and hands its root to bind, which looks up
 * circularView, letterHeader and personName in that order and builds the binding only if all three
 * exist.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class MapRowDepartmentMembersListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularView circularView;

  @NonNull
  public final TextView letterHeader;

  @NonNull
  public final TextView personName;

  private MapRowDepartmentMembersListBinding(@NonNull CardView rootView,
      @NonNull CircularView circularView, @NonNull TextView letterHeader,
      @NonNull TextView personName) {
    this.rootView = rootView;
    this.circularView = circularView;
    this.letterHeader = letterHeader;
    this.personName = personName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRowDepartmentMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRowDepartmentMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row root; attaching, when requested, is left to
    // addView.
    View root = inflater.inflate(R.layout.map_row_department_members_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRowDepartmentMembersListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // With letterHeader and personName both missing, the error names letterHeader because it is
    // checked first.
    missingId: {
      id = R.id.circularView;
      CircularView circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      id = R.id.letterHeader;
      TextView letterHeader = ViewBindings.findChildViewById(rootView, id);
      if (letterHeader == null) {
        break missingId;
      }

      id = R.id.personName;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      // The CardView cast runs after all lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new MapRowDepartmentMembersListBinding((CardView) rootView, circularView, letterHeader,
          personName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
