/*
 * Provides typed references for the fragment_map_buildings layout: a NestedScrollView root holding
 * the building RecyclerView, a ListPlaceholder and a LoadingView. inflate builds the view tree and
 * hands it to bind. bind checks the three children in order and constructs the holder only when
 * all are present. Since the fields are final and set once, a holder always refers to one fixed
 * tree.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;
import cz.calvalor.pef.smartpef.views.ListPlaceholder;

public final class FragmentMapBuildingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView buildingSelectionRV;

  @NonNull
  public final ListPlaceholder placeholder;

  @NonNull
  public final LoadingView progressBar;

  private FragmentMapBuildingsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView buildingSelectionRV, @NonNull ListPlaceholder placeholder,
      @NonNull LoadingView progressBar) {
    this.rootView = rootView;
    this.buildingSelectionRV = buildingSelectionRV;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBuildingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBuildingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is always the scroll view. The optional attach
    // below adds it to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_map_buildings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBuildingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buildingSelectionRV, placeholder, progressBar. The first one that
    // returns null ends the block, and id keeps the failing value for the message after it.
    missingId: {
      id = R.id.buildingSelectionRV;
      RecyclerView buildingSelectionRV = ViewBindings.findChildViewById(rootView, id);
      if (buildingSelectionRV == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ListPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView, which getRoot then returns with
      // that type.
      return new FragmentMapBuildingsBinding((NestedScrollView) rootView, buildingSelectionRV,
          placeholder, progressBar);
    }
    // The id is converted to its resource name, so the exception text reads like "Missing required
    // view with ID: …:id/placeholder" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
