/*
 * Binds the input_text_view layout: a ConstraintLayout root with an edit text, its TextInputLayout
 * and an icon view. inflate builds the tree and delegates to bind. bind checks for each of the
 * three children and either returns a binding holding them or throws a NullPointerException naming
 * the first id it could not find. The fields are final, so a binding stays tied to the views it
 * was created with.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class InputTextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final CircularView iconView;

  private InputTextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout,
      @NonNull CircularView iconView) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated layout root rather than the parent depends on attachToRoot being
    // false here. bind needs that root, and a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.input_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircularView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root itself is not looked up,
      // just cast, so it must be a ConstraintLayout or a ClassCastException is thrown.
      return new InputTextViewBinding((ConstraintLayout) rootView, editText, editTextLayout,
          iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
