/*
 * Binds input_text_with_subtitle_view: a ConstraintLayout root holding an edit text, its
 * TextInputLayout, an icon view and a subtitle TextView. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an already inflated root to bind. bind resolves the
 * four children one after another. It creates the binding when every lookup succeeds; otherwise it
 * throws, naming the missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.CircularView;

public final class InputTextWithSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final CircularView iconView;

  @NonNull
  public final TextView subtitleTextView;

  private InputTextWithSubtitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout,
      @NonNull CircularView iconView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.iconView = iconView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextWithSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextWithSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params, because attachToRoot is false. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.input_text_with_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextWithSubtitleViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The order matters for the error. With both editText and subtitleTextView absent, the block
    // is left at editText, so the message names editText. The later gap is reported only once the
    // first one is fixed.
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

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      return new InputTextWithSubtitleViewBinding((ConstraintLayout) rootView, editText,
          editTextLayout, iconView, subtitleTextView);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
