/*
 * Wraps the fragment_map_search_people layout. Its LinearLayout root holds a search EditText with
 * a clear button, a LoadingView, and a NestedScrollView around the results RecyclerView. inflate
 * creates the tree and passes it to bind. bind resolves the five children by id, one after
 * another, and fails fast on the first that is absent. Because the scroll view is searched for by
 * id under the root, it can sit at any depth below the LinearLayout.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.LoadingView;

public final class FragmentMapSearchPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText mapPeopleEditSearch;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final LoadingView progressBar;

  @NonNull
  public final RecyclerView searchPeopleRV;

  private FragmentMapSearchPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearButton, @NonNull EditText mapPeopleEditSearch,
      @NonNull NestedScrollView nestedView, @NonNull LoadingView progressBar,
      @NonNull RecyclerView searchPeopleRV) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.mapPeopleEditSearch = mapPeopleEditSearch;
    this.nestedView = nestedView;
    this.progressBar = progressBar;
    this.searchPeopleRV = searchPeopleRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters; attachToRoot is false so that root
    // is the LinearLayout. With attachToParent true and a null parent, the addView call below
    // would fail.
    View root = inflater.inflate(R.layout.fragment_map_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSearchPeopleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it identifies the missing view.
    // Lookups after the failing one are not attempted.
    missingId: {
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.mapPeopleEditSearch;
      EditText mapPeopleEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (mapPeopleEditSearch == null) {
        break missingId;
      }

      id = R.id.nested_view;
      // The layout id is nested_view while the field is nestedView; the field name comes from
      // converting the snake_case id to camelCase.
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // searchPeopleRV is found through the root as well, not through nestedView. It therefore
      // resolves wherever it sits in the tree under rootView.
      id = R.id.searchPeopleRV;
      RecyclerView searchPeopleRV = ViewBindings.findChildViewById(rootView, id);
      if (searchPeopleRV == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; another root type would raise
      // ClassCastException rather than the message below.
      return new FragmentMapSearchPeopleBinding((LinearLayout) rootView, clearButton,
          mapPeopleEditSearch, nestedView, progressBar, searchPeopleRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
