/*
 * Binds the on_boarding_unlocked_location_content layout, whose root is itself the ViewPager2. No
 * child lookup happens, and viewPager refers to the same object as the root.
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

public final class OnBoardingUnlockedLocationContentBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Same instance as rootView, because bind assigns the one cast view to both.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private OnBoardingUnlockedLocationContentBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingUnlockedLocationContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingUnlockedLocationContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_unlocked_location_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingUnlockedLocationContentBinding bind(@NonNull View rootView) {
    // This check runs despite the @NonNull annotation, which Java does not enforce at runtime, so
    // a null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ViewPager2; any other view type throws ClassCastException here.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new OnBoardingUnlockedLocationContentBinding((ViewPager2) rootView, viewPager);
  }
}
