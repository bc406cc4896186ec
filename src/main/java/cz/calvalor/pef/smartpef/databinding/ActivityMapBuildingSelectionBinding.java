/*
 * Wraps the root LinearLayout of the activity_map_building_selection layout and two nested
 * bindings found under it, so callers reach those views through final fields instead of repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * required child by id, stops at the first one that is absent and throws with that id's resource
 * name. The object is built only when both children are present.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class ActivityMapBuildingSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the child with id mapContent; its inner views are reached through this
   * object, not through this class.
   */
  @NonNull
  public final MapSelectionContentBinding mapContent;

  @NonNull
  public final CommonTablayoutToolbarBinding tabLayout;

  private ActivityMapBuildingSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MapSelectionContentBinding mapContent,
      @NonNull CommonTablayoutToolbarBinding tabLayout) {
    this.rootView = rootView;
    this.mapContent = mapContent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBuildingSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the returned view is the layout root itself, which bind
   * needs, then attaches by hand; attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityMapBuildingSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_building_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBuildingSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both ids are missing the message names mapContent.
    missingId: {
      id = R.id.mapContent;
      View mapContent = ViewBindings.findChildViewById(rootView, id);
      if (mapContent == null) {
        break missingId;
      }
      MapSelectionContentBinding binding_mapContent = MapSelectionContentBinding.bind(mapContent);

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      CommonTablayoutToolbarBinding binding_tabLayout = CommonTablayoutToolbarBinding.bind(tabLayout);

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ActivityMapBuildingSelectionBinding((LinearLayout) rootView, binding_mapContent,
          binding_tabLayout);
    }
    // getResourceName gives the "package:type/entry" form, so a missing tabLayout yields a message
    // ending in ":id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
