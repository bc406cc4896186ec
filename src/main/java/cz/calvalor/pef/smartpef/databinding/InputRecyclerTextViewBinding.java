/*
 * Binds the input_recycler_text_view layout: a ConstraintLayout root holding a TransparentButton
 * for adding rows, a CircularView icon and a RecyclerView. inflate creates the tree and passes it
 * to bind. bind resolves the three children by id in order and returns a holder only when all
 * three exist. Otherwise it throws, naming the first missing view.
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
import cz.calvalor.pef.smartpef.views.CircularView;
import cz.calvalor.pef.smartpef.views.TransparentButton;

public final class InputRecyclerTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TransparentButton addRowButton;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  private InputRecyclerTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TransparentButton addRowButton, @NonNull CircularView iconView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addRowButton = addRowButton;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputRecyclerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputRecyclerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's ConstraintLayout. Attachment
    // to parent happens separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.input_recycler_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRecyclerTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit. id holds the current lookup's id, so when the block is
    // left early the message below refers to the view that was missing.
    missingId: {
      id = R.id.addRowButton;
      // The generic lookup result is assigned directly to TransparentButton, so the view with this
      // id has to be of that type.
      TransparentButton addRowButton = ViewBindings.findChildViewById(rootView, id);
      if (addRowButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root; a different root class fails with
      // ClassCastException here.
      return new InputRecyclerTextViewBinding((ConstraintLayout) rootView, addRowButton, iconView,
          recyclerView);
    }
    // getResourceName maps the numeric id to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
