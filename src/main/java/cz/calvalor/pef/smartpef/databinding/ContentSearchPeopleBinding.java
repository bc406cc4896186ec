/*
 * Binds content_search_people, a NestedScrollView root containing a TextView and a RecyclerView,
 * to typed fields. The root is exposed both through getRoot and through the nestedScrollView
 * field. inflate inflates the layout and hands it to bind, which checks the two children by ID and
 * throws naming the first one missing.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class ContentSearchPeopleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView, so scrolling calls on it act on the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private ContentSearchPeopleBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView noResultText,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.noResultText = noResultText;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scroll view is the root itself, and findChildViewById looks only below the root, so it
      // is obtained by casting. The cast comes before any lookup, so a root of another type throws
      // a ClassCastException before missing children are checked.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      // If both children are missing, no_result_text is reported, because it is checked first.
      TextView noResultText = ViewBindings.findChildViewById(rootView, R.id.no_result_text);
      if (noResultText == null) {
        id = R.id.no_result_text;
        break missingId;
      }

      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, R.id.search_recycler_view);
      if (searchRecyclerView == null) {
        id = R.id.search_recycler_view;
        break missingId;
      }

      // rootView and nestedScrollView are the same object, so the binding holds the root twice.
      return new ContentSearchPeopleBinding((NestedScrollView) rootView, nestedScrollView,
          noResultText, searchRecyclerView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
