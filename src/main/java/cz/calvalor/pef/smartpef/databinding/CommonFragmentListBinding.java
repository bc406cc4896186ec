/*
 * Gives typed access to the views of the common_fragment_list layout, a ConstraintLayout root with
 * a ListPlaceholder, a LoadingView and a RecyclerView. inflate builds the tree and delegates to
 * bind. bind looks the three children up by id in field order and throws a NullPointerException
 * naming the first one that is absent. The returned object only holds the views; callers set
 * adapters, layout managers and visibility.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;

public final class CommonFragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListPlaceholder listPlaceholder;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListPlaceholder listPlaceholder, @NonNull LoadingView progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listPlaceholder = listPlaceholder;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so attaching happens once, in the branch below.
    View root = inflater.inflate(R.layout.common_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listPlaceholder;
      ListPlaceholder listPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (listPlaceholder == null) {
        break missingId;
      }

      // The progressBar id is bound as a LoadingView, so a view with this id of another class
      // fails with ClassCastException rather than reaching the missing-view message.
      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout is
      // reported only once every child was found.
      return new CommonFragmentListBinding((ConstraintLayout) rootView, listPlaceholder,
          progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
