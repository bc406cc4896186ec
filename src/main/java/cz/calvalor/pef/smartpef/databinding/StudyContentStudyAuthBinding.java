/*
 * Holds typed references to the views of the study auth layout: a form rooted in a
 * NestedScrollView with two InputAuthView inputs, a RoundedButton and two TextViews. inflate
 * builds R.layout.study_content_study_auth and hands the root to bind. bind resolves each child by
 * id and only then calls the private constructor, so no public field is null. A missing id stops
 * binding with a NullPointerException that names that id.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.RoundedButton;
import cz.calvalor.pef.smartpef.views.inputs.InputAuthView;

public final class StudyContentStudyAuthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView loginInfoNotice;

  @NonNull
  public final TextView calvalorAccountData;

  @NonNull
  public final InputAuthView passwordInput;

  @NonNull
  public final RoundedButton sendRequestButton;

  @NonNull
  public final InputAuthView usernameInput;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private StudyContentStudyAuthBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView loginInfoNotice, @NonNull TextView calvalorAccountData,
      @NonNull InputAuthView passwordInput, @NonNull RoundedButton sendRequestButton,
      @NonNull InputAuthView usernameInput) {
    this.rootView = rootView;
    this.loginInfoNotice = loginInfoNotice;
    this.calvalorAccountData = calvalorAccountData;
    this.passwordInput = passwordInput;
    this.sendRequestButton = sendRequestButton;
    this.usernameInput = usernameInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentStudyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters and is attached separately.
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static StudyContentStudyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_content_study_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentStudyAuthBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id left on the failing entry. The return at the end of the
    // block runs only when all five views were found.
    missingId: {
      // The order is loginInfoNotice, calvalorAccountData, passwordInput, sendRequestButton,
      // usernameInput. If only usernameInput is missing, the first four lookups succeed before the
      // exception names it.
      id = R.id.loginInfoNotice;
      TextView loginInfoNotice = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoNotice == null) {
        break missingId;
      }

      id = R.id.calvalorAccountData;
      TextView calvalorAccountData = ViewBindings.findChildViewById(rootView, id);
      if (calvalorAccountData == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      InputAuthView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.sendRequestButton;
      RoundedButton sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      InputAuthView usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The root is cast without a type check, so a layout whose root is not a NestedScrollView
      // fails here with ClassCastException after all five children were found.
      return new StudyContentStudyAuthBinding((NestedScrollView) rootView, loginInfoNotice,
          calvalorAccountData, passwordInput, sendRequestButton, usernameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
