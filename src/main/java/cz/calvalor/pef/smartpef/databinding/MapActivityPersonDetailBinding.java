/*
 * Binds the person detail layout: a CoordinatorLayout root with a ComposeView, a FrameLayout
 * placeholder, and included content and collapsing toolbar layouts. bind resolves these by id in a
 * fixed order and wraps the two included layouts in their own bindings. The finished holder
 * exposes them as final fields alongside the root. Both inflate overloads end in bind, so
 * inflating a new view and binding an existing one run the same checks.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class MapActivityPersonDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Host view for Jetpack Compose content inside this view tree; bind only finds it and does not
   * set any content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MapContentPersonDetailBinding content;

  /**
   * Same object as the root, stored by casting rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout personActivityCoordinatorLayout;

  @NonNull
  public final FrameLayout placeholderContent;

  @NonNull
  public final CommonCollapsingToolbarBinding toolbar;

  private MapActivityPersonDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull MapContentPersonDetailBinding content,
      @NonNull CoordinatorLayout personActivityCoordinatorLayout,
      @NonNull FrameLayout placeholderContent,
      @NonNull CommonCollapsingToolbarBinding toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.content = content;
    this.personActivityCoordinatorLayout = personActivityCoordinatorLayout;
    this.placeholderContent = placeholderContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent only supplies layout parameters. When
    // attachToParent is true, addView does the attaching, so parent must not be null.
    View root = inflater.inflate(R.layout.map_activity_person_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapActivityPersonDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // compose_view is checked first, so a layout missing it reports that id even when later
      // views are also absent.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      View content;
      id = R.id.content;
      content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before placeholder_content and toolbar are looked up, so a view missing inside the
      // included content layout throws from MapContentPersonDetailBinding.bind first.
      MapContentPersonDetailBinding binding_content = MapContentPersonDetailBinding.bind(content);

      // A root that is not a CoordinatorLayout fails with ClassCastException here, after
      // compose_view and content have already been resolved.
      CoordinatorLayout personActivityCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.placeholder_content;
      FrameLayout placeholderContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContent == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar include can itself throw if that layout lacks its own required views.
      CommonCollapsingToolbarBinding binding_toolbar = CommonCollapsingToolbarBinding.bind(toolbar);

      return new MapActivityPersonDetailBinding((CoordinatorLayout) rootView, composeView,
          binding_content, personActivityCoordinatorLayout, placeholderContent, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the last one assigned before the break, which is the first view found missing in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
