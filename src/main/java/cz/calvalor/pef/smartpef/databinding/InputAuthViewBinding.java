/*
 * Binds the input_auth_view layout, a ConstraintLayout holding a CardView and a Material
 * TextInputLayout with its TextInputEditText. inflate produces the tree and passes it to bind.
 * bind can also be given a root inflated elsewhere. It looks up the three children in order and
 * either returns a full holder or throws with the resource name of the first missing one.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cz.calvalor.pef.smartpef.R;

public final class InputAuthViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  private InputAuthViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAuthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputAuthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false guarantees root is this layout's own ConstraintLayout. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.input_auth_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAuthViewBinding bind(@NonNull View rootView) {
    int id;
    // On a break out of this block, id holds the id whose lookup returned null. Execution then
    // jumps to the name lookup and the throw after the block.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // editTextLayout is searched from the root, not from cardView. So the match depends only on
      // the id being somewhere under rootView.
      id = R.id.editTextLayout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; getRoot returns it with that type.
      return new InputAuthViewBinding((ConstraintLayout) rootView, cardView, editText,
          editTextLayout);
    }
    // getResourceName expands the numeric id into the full resource name used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
