/*
 * Inflates or wraps the input_spinner_text_view layout and holds typed references to its four
 * required children: a text input, its TextInputLayout, an icon view and a spinner, under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds every child before the
 * constructor runs, so a binding exists only when all four were found. Callers then reach the
 * views through the public final fields and the root through getRoot.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class InputSpinnerTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final Spinner spinner;

  private InputSpinnerTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout,
      @NonNull CircularView iconView, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.iconView = iconView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the layout_
    // attributes on the layout's root element are dropped until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSpinnerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root. Because attachToRoot
    // is false, the call returns the layout root itself rather than the parent, and bind needs
    // that root. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.input_spinner_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSpinnerTextViewBinding bind(@NonNull View rootView) {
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

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The root is cast, not looked up, so
      // a root that is not a RelativeLayout throws ClassCastException here.
      return new InputSpinnerTextViewBinding((RelativeLayout) rootView, editText, editTextLayout,
          iconView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
