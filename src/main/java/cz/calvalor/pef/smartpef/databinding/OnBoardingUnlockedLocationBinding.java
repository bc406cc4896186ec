/*
 * Binds the on_boarding_unlocked_location layout, a LinearLayout root holding a Button, a
 * LoadingView and two included sub-layouts. bind resolves the Button and the LoadingView directly.
 * For each include, it finds the root View and passes it to that sub-layout's own binding class,
 * so CommonScrollableTablayoutToolbarBinding and OnBoardingUnlockedLocationContentBinding end up
 * nested inside this binding. A missing id at this level ends in a NullPointerException naming it.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class OnBoardingUnlockedLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextLocation;

  @NonNull
  public final LoadingView onBoardingLocationProgressBar;

  /**
   * Nested binding for the include under R.id.toolbarLayout. Views inside that include are reached
   * through this field rather than directly.
   */
  @NonNull
  public final CommonScrollableTablayoutToolbarBinding toolbarLayout;

  @NonNull
  public final OnBoardingUnlockedLocationContentBinding unlockedContent;

  private OnBoardingUnlockedLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextLocation, @NonNull LoadingView onBoardingLocationProgressBar,
      @NonNull CommonScrollableTablayoutToolbarBinding toolbarLayout,
      @NonNull OnBoardingUnlockedLocationContentBinding unlockedContent) {
    this.rootView = rootView;
    this.nextLocation = nextLocation;
    this.onBoardingLocationProgressBar = onBoardingLocationProgressBar;
    this.toolbarLayout = toolbarLayout;
    this.unlockedContent = unlockedContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingUnlockedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingUnlockedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_unlocked_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingUnlockedLocationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.nextLocation;
      Button nextLocation = ViewBindings.findChildViewById(rootView, id);
      if (nextLocation == null) {
        break missingId;
      }

      id = R.id.onBoardingLocationProgressBar;
      LoadingView onBoardingLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLocationProgressBar == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View because only their root is needed here. Typing
      // happens in the nested bind call.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from the toolbar's own bind propagates from here, before unlockedContent is
      // looked up.
      CommonScrollableTablayoutToolbarBinding binding_toolbarLayout = CommonScrollableTablayoutToolbarBinding.bind(toolbarLayout);

      id = R.id.unlockedContent;
      View unlockedContent = ViewBindings.findChildViewById(rootView, id);
      if (unlockedContent == null) {
        break missingId;
      }
      // OnBoardingUnlockedLocationContentBinding.bind casts the view to ViewPager2. The view under
      // unlockedContent must therefore be a ViewPager2, or this throws ClassCastException instead
      // of the missing-id message.
      OnBoardingUnlockedLocationContentBinding binding_unlockedContent = OnBoardingUnlockedLocationContentBinding.bind(unlockedContent);

      return new OnBoardingUnlockedLocationBinding((LinearLayout) rootView, nextLocation,
          onBoardingLocationProgressBar, binding_toolbarLayout, binding_unlockedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
