/*
 * Holds typed references to the views of the map place detail layout, so callers reach them
 * without repeated id lookups. Both inflate overloads produce the root view and pass it to bind.
 * bind finds each required child by id and wraps the included content and toolbar layouts in their
 * own bindings. It then builds a holder whose fields are all final and non-null. The
 * CoordinatorLayout root is exposed twice: as getRoot and as mapPlaceDetailContainer.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapActivityMapPlaceDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the included content layout. Its own bind runs inside this class's bind, so a view
   * missing from the content layout throws before nested_scroll_view or toolbar are checked.
   */
  @NonNull
  public final MapContentMapPlaceDetailBinding content;

  /**
   * Same object as rootView, because bind casts the root itself into this field instead of looking
   * up a child. It can therefore never be the view reported as missing.
   */
  @NonNull
  public final CoordinatorLayout mapPlaceDetailContainer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CommonCollapsingToolbarBinding toolbar;

  private MapActivityMapPlaceDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapContentMapPlaceDetailBinding content,
      @NonNull CoordinatorLayout mapPlaceDetailContainer,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull CommonCollapsingToolbarBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.mapPlaceDetailContainer = mapPlaceDetailContainer;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityMapPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityMapPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is used only so the inflater can build
    // layout parameters for the root. Attaching is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.map_activity_map_place_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityMapPlaceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      View content;
      id = R.id.content;
      content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      MapContentMapPlaceDetailBinding binding_content = MapContentMapPlaceDetailBinding.bind(content);

      // A root that is not a CoordinatorLayout fails here with a ClassCastException rather than
      // the missing-view error.
      CoordinatorLayout mapPlaceDetailContainer = (CoordinatorLayout) rootView;

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonCollapsingToolbarBinding binding_toolbar = CommonCollapsingToolbarBinding.bind(toolbar);

      return new MapActivityMapPlaceDetailBinding((CoordinatorLayout) rootView, binding_content,
          mapPlaceDetailContainer, nestedScrollView, binding_toolbar);
    }
    // Reached only after a break, with id still holding the first lookup that failed. For example,
    // a missing nested_scroll_view puts that id's full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
