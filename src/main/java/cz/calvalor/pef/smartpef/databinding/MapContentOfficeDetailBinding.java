/*
 * Binds the office detail layout so callers can fill its description, web link area and member
 * list without calling findViewById themselves. Both inflate overloads create the tree from one
 * layout resource and pass it to bind. bind checks six child ids in order and reuses the root
 * itself as a seventh reference. The result is either a fully populated instance or a
 * NullPointerException that names the first id missing.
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

public final class MapContentOfficeDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout membersContainer;

  @NonNull
  public final RecyclerView membersListview;

  @NonNull
  public final TextView noMembersHint;

  /**
   * This aliases the private root, since bind fills it by casting rootView instead of searching
   * for a child.
   */
  @NonNull
  public final NestedScrollView officeDetailSc;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final TextView webPage;

  /**
   * This constructor is private, so instances come only from bind, which guarantees every argument
   * has already been found non-null.
   */
  private MapContentOfficeDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView description, @NonNull LinearLayout membersContainer,
      @NonNull RecyclerView membersListview, @NonNull TextView noMembersHint,
      @NonNull NestedScrollView officeDetailSc, @NonNull LinearLayout webContainer,
      @NonNull TextView webPage) {
    this.rootView = rootView;
    this.description = description;
    this.membersContainer = membersContainer;
    this.membersListview = membersListview;
    this.noMembersHint = noMembersHint;
    this.officeDetailSc = officeDetailSc;
    this.webContainer = webContainer;
    this.webPage = webPage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContentOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater gets the parent only to resolve layout parameters, because attach is false
   * there. The actual addView happens here, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static MapContentOfficeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_content_office_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapContentOfficeDetailBinding bind(@NonNull View rootView) {
    // This holds the id being searched. It is reassigned ahead of every lookup so the error path
    // reports the exact view that failed.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.members_container;
      LinearLayout membersContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersContainer == null) {
        break missingId;
      }

      id = R.id.members_listview;
      RecyclerView membersListview = ViewBindings.findChildViewById(rootView, id);
      if (membersListview == null) {
        break missingId;
      }

      id = R.id.no_members_hint;
      TextView noMembersHint = ViewBindings.findChildViewById(rootView, id);
      if (noMembersHint == null) {
        break missingId;
      }

      // If the root is not a NestedScrollView, a ClassCastException is thrown here, after
      // description, members_container, members_listview and no_members_hint were already found.
      NestedScrollView officeDetailSc = (NestedScrollView) rootView;

      id = R.id.web_container;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_page;
      TextView webPage = ViewBindings.findChildViewById(rootView, id);
      if (webPage == null) {
        break missingId;
      }

      return new MapContentOfficeDetailBinding((NestedScrollView) rootView, description,
          membersContainer, membersListview, noMembersHint, officeDetailSc, webContainer, webPage);
    }
    // With a tree lacking only web_page, every earlier lookup succeeds and id ends as the web_page
    // id, whose resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
