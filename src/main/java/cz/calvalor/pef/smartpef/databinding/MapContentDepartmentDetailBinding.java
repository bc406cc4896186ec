/*
 * Binds the department-detail layout, whose root is a NestedScrollView, to five typed child
 * references. Both inflate overloads funnel into bind, which checks the five children in order and
 * only then builds the instance, so every public field is non-null. A missing child ends in a
 * NullPointerException naming its resource, and a root that is not a NestedScrollView fails at the
 * cast in bind.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.TransparentButton;

public final class MapContentDepartmentDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView departmentHeadAndSecretary;

  /**
   * Typed as the project's TransparentButton; bind casts to that class, so a view of another class
   * under this id raises ClassCastException.
   */
  @NonNull
  public final TransparentButton departmentMembersButton;

  @NonNull
  public final LinearLayout httpContainer;

  @NonNull
  public final TextView httpText;

  @NonNull
  public final TextView title;

  private MapContentDepartmentDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView departmentHeadAndSecretary,
      @NonNull TransparentButton departmentMembersButton, @NonNull LinearLayout httpContainer,
      @NonNull TextView httpText, @NonNull TextView title) {
    this.rootView = rootView;
    this.departmentHeadAndSecretary = departmentHeadAndSecretary;
    this.departmentMembersButton = departmentMembersButton;
    this.httpContainer = httpContainer;
    this.httpText = httpText;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContentDepartmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapContentDepartmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.map_content_department_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapContentDepartmentDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // On a break, id still holds the identifier that was not found; for example, if http_text is
    // absent, the three earlier lookups have succeeded, title is never tried and the message names
    // http_text.
    missingId: {
      id = R.id.department_head_and_secretary;
      RecyclerView departmentHeadAndSecretary = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (departmentHeadAndSecretary == null) {
        break missingId;
      }

      id = R.id.department_members_button;
      TransparentButton departmentMembersButton = (TransparentButton) ViewBindings.findChildViewById(rootView, id);
      if (departmentMembersButton == null) {
        break missingId;
      }

      id = R.id.http_container;
      LinearLayout httpContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (httpContainer == null) {
        break missingId;
      }

      id = R.id.http_text;
      TextView httpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (httpText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root cast throws ClassCastException
      // for any other root type.
      return new MapContentDepartmentDetailBinding((NestedScrollView) rootView,
          departmentHeadAndSecretary, departmentMembersButton, httpContainer, httpText, title);
    }
    // Runs only after a break, because the success path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
