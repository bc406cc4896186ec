/*
 * Binds the map_selection_content layout, whose only view is a ViewPager2 that serves as both the
 * root and the viewPager field. Because there are no child lookups, bind only checks for a null
 * root and casts it.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cz.calvalor.pef.smartpef.R;

public final class MapSelectionContentBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * This is the same instance as rootView, so getRoot() and viewPager refer to one pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private MapSelectionContentBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSelectionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSelectionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_selection_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSelectionContentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a ViewPager2, otherwise this cast throws ClassCastException.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new MapSelectionContentBinding((ViewPager2) rootView, viewPager);
  }
}
