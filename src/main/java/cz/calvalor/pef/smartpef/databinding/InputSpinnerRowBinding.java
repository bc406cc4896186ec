/*
 * Binds the input_spinner_row layout, whose root is itself a CheckedTextView with no children to
 * look up. inflate creates it and passes it to bind, which wraps that single view.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.calvalor.pef.smartpef.R;

public final class InputSpinnerRowBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private InputSpinnerRowBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSpinnerRowBinding bind(@NonNull View rootView) {
    // This check replaces the id lookups the other bindings perform. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object, because the root view itself is the text view. A
    // root of any other type throws ClassCastException on this cast.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new InputSpinnerRowBinding((CheckedTextView) rootView, text1);
  }
}
