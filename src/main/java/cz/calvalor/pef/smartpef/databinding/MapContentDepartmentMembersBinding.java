/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is needed: bind casts the
 * root and stores it twice, as the private root and as departmentMembersList. Both inflate
 * overloads end in bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;

public final class MapContentDepartmentMembersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView departmentMembersList;

  private MapContentDepartmentMembersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView departmentMembersList) {
    this.rootView = rootView;
    this.departmentMembersList = departmentMembersList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContentDepartmentMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapContentDepartmentMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the list itself because attachToRoot is false; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.map_content_department_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapContentDepartmentMembersBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child search runs here that would otherwise fail first on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list and the root are one object, so changes made through either field affect the same
    // view; a root of any other type fails here with ClassCastException.
    RecyclerView departmentMembersList = (RecyclerView) rootView;

    return new MapContentDepartmentMembersBinding((RecyclerView) rootView, departmentMembersList);
  }
}
