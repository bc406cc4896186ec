/*
 * Binds the study main screen: a CoordinatorLayout root holding a nested content binding, a
 * floating action menu with two buttons, and a toolbar binding. inflate creates the tree from the
 * layout and hands it to bind, which looks up each required child in a fixed order and stops at
 * the first missing one. The menu and buttons come from the com.github.clans.fab library, unlike
 * the Material FloatingActionButton used by the study-request binding.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import cz.calvalor.pef.smartpef.R;

public final class StudyActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final StudyContentStudyMainBinding content;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final FloatingActionButton fabQR;

  @NonNull
  public final StudyMainToolbarBinding toolbarLayout;

  private StudyActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StudyContentStudyMainBinding content, @NonNull FloatingActionMenu fabMenu,
      @NonNull FloatingActionButton fabNew, @NonNull FloatingActionButton fabQR,
      @NonNull StudyMainToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.content = content;
    this.fabMenu = fabMenu;
    this.fabNew = fabNew;
    this.fabQR = fabQR;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // attachToParent then adds it explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.study_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyActivityMainBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found; it is reported after the block.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      StudyContentStudyMainBinding binding_content = StudyContentStudyMainBinding.bind(content);

      id = R.id.fabMenu;
      // findChildViewById is generic, so its result is assigned straight to the expected widget
      // type. A view with this id but a different class would fail with ClassCastException at this
      // assignment.
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      // Example: if both fabNew and toolbarLayout are absent, the search stops at fabNew and only
      // that name is reported.
      id = R.id.fabNew;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.fabQR;
      FloatingActionButton fabQR = ViewBindings.findChildViewById(rootView, id);
      if (fabQR == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      StudyMainToolbarBinding binding_toolbarLayout = StudyMainToolbarBinding.bind(toolbarLayout);

      // The cast fails with ClassCastException if the root is not a CoordinatorLayout, for
      // instance when bind is given some other view.
      return new StudyActivityMainBinding((CoordinatorLayout) rootView, binding_content, fabMenu,
          fabNew, fabQR, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
