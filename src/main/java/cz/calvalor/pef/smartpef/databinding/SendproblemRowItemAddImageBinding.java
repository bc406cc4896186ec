/*
 * Binds sendproblem_row_item_add_image, a RelativeLayout root holding an image, a progress bar and
 * an image button, to one object with typed fields. inflate builds the view tree, optionally
 * attaches it, and hands the root to bind. bind checks the three children in turn and throws a
 * NullPointerException naming the first absent one, so a returned instance always has all three.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class SendproblemRowItemAddImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView problemsAddImageItem;

  @NonNull
  public final ProgressBar problemsLoadingStatus;

  @NonNull
  public final ImageButton problemsRemoveItem;

  private SendproblemRowItemAddImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView problemsAddImageItem, @NonNull ProgressBar problemsLoadingStatus,
      @NonNull ImageButton problemsRemoveItem) {
    this.rootView = rootView;
    this.problemsAddImageItem = problemsAddImageItem;
    this.problemsLoadingStatus = problemsLoadingStatus;
    this.problemsRemoveItem = problemsRemoveItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendproblemRowItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendproblemRowItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The root is added by hand, so bind sees the RelativeLayout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.sendproblem_row_item_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendproblemRowItemAddImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The first absent view wins: with problems_loading_status and problems_remove_item both
      // missing, the message names problems_loading_status.
      id = R.id.problems_add_image_item;
      ImageView problemsAddImageItem = ViewBindings.findChildViewById(rootView, id);
      if (problemsAddImageItem == null) {
        break missingId;
      }

      id = R.id.problems_loading_status;
      ProgressBar problemsLoadingStatus = ViewBindings.findChildViewById(rootView, id);
      if (problemsLoadingStatus == null) {
        break missingId;
      }

      id = R.id.problems_remove_item;
      ImageButton problemsRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (problemsRemoveItem == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new SendproblemRowItemAddImageBinding((RelativeLayout) rootView, problemsAddImageItem,
          problemsLoadingStatus, problemsRemoveItem);
    }
    // The name comes from the resources, for example
    // cz.calvalor.pef.smartpef:id/problems_remove_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
