/*
 * Binds the study request layout: a SwipeRefreshLayoutViewPager root wrapping a ViewPager2.
 * inflate builds R.layout.study_content_study_request and hands the root to bind. bind casts the
 * root, then requires viewPager before calling the private constructor. A missing viewPager ends
 * binding with a NullPointerException that names the id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.study.SwipeRefreshLayoutViewPager;

public final class StudyContentStudyRequestBinding implements ViewBinding {
  /**
   * The root, and the same instance as swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayoutViewPager rootView;

  @NonNull
  public final SwipeRefreshLayoutViewPager swipeRefreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private StudyContentStudyRequestBinding(@NonNull SwipeRefreshLayoutViewPager rootView,
      @NonNull SwipeRefreshLayoutViewPager swipeRefreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentStudyRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only on request. A null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static StudyContentStudyRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_content_study_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentStudyRequestBinding bind(@NonNull View rootView) {
    // This cast comes first, so a root of another type fails with ClassCastException before the
    // viewPager lookup.
    SwipeRefreshLayoutViewPager swipeRefreshLayout = (SwipeRefreshLayoutViewPager) rootView;

    int id;
    // Only one lookup, so an early exit always leaves id at R.id.viewPager for the message below.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new StudyContentStudyRequestBinding((SwipeRefreshLayoutViewPager) rootView,
          swipeRefreshLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
