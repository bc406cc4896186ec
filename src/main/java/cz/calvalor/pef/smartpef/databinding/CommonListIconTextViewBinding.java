/*
 * Gives typed access to the views of the common_list_icon_text_view layout: an icon CircularView
 * and a TextView under a ConstraintLayout root. Both inflate overloads build the view tree and
 * hand it to bind, which looks up each child by id and is the only caller of the private
 * constructor. Every instance therefore holds non-null references, or bind throws a
 * NullPointerException naming the first child id it could not find.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class CommonListIconTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularView iconTextViewIV;

  @NonNull
  public final TextView iconTextViewTV;

  private CommonListIconTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularView iconTextViewIV, @NonNull TextView iconTextViewTV) {
    this.rootView = rootView;
    this.iconTextViewIV = iconTextViewIV;
    this.iconTextViewTV = iconTextViewTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListIconTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListIconTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not the parent, which bind
    // needs; the parent only supplies layout params. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.common_list_icon_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListIconTextViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iconTextViewIV;
      CircularView iconTextViewIV = ViewBindings.findChildViewById(rootView, id);
      if (iconTextViewIV == null) {
        break missingId;
      }

      id = R.id.iconTextViewTV;
      TextView iconTextViewTV = ViewBindings.findChildViewById(rootView, id);
      if (iconTextViewTV == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new CommonListIconTextViewBinding((ConstraintLayout) rootView, iconTextViewIV,
          iconTextViewTV);
    }
    // id still holds the id that was not found, so the message names the first absent child by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
