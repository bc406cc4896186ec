/*
 * Wraps the introduction screen's inflated view tree in an object whose public final fields hold
 * direct references to its eleven named child views. The CoordinatorLayout root stays private and
 * is exposed through getRoot. Callers can call inflate, which inflates R.layout.introduction_view
 * and hands the root to bind, or they can call bind on a tree that is already inflated. bind
 * resolves each child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The constructor is reached only when all eleven are found, so every field of a
 * constructed instance is non-null.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView;
import cz.calvalor.pef.smartpef.views.ListIconTextView;
import cz.calvalor.pef.smartpef.views.RoundedButton;

/**
 * The constructor is private, so instances come only from bind. The fields are set once and never
 * reassigned.
 */
public final class IntroductionViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ListIconTextView firstText;

  @NonNull
  public final InternetConnectionErrorView internetConnectionError;

  @NonNull
  public final CardView introBackArrow;

  @NonNull
  public final RoundedButton introContinueButton;

  @NonNull
  public final TextView moduleDescription;

  @NonNull
  public final ImageView moduleImage;

  @NonNull
  public final TextView moduleTitle;

  @NonNull
  public final ListIconTextView secondText;

  @NonNull
  public final ListIconTextView thirdText;

  @NonNull
  public final Toolbar toolbar;

  private IntroductionViewBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView cardView,
      @NonNull ListIconTextView firstText, @NonNull InternetConnectionErrorView internetConnectionError,
      @NonNull CardView introBackArrow, @NonNull RoundedButton introContinueButton,
      @NonNull TextView moduleDescription, @NonNull ImageView moduleImage,
      @NonNull TextView moduleTitle, @NonNull ListIconTextView secondText,
      @NonNull ListIconTextView thirdText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstText = firstText;
    this.internetConnectionError = internetConnectionError;
    this.introBackArrow = introBackArrow;
    this.introContinueButton = introContinueButton;
    this.moduleDescription = moduleDescription;
    this.moduleImage = moduleImage;
    this.moduleTitle = moduleTitle;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached. The caller must place
    // getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroductionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind needs that root. Attaching is left to the next lines.
    View root = inflater.inflate(R.layout.introduction_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroductionViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump to the error path with a single break.
    // Control can leave the block only through one of those breaks, because the success path
    // returns inside it.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first_text;
      ListIconTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.internetConnectionError;
      InternetConnectionErrorView internetConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectionError == null) {
        break missingId;
      }

      id = R.id.intro_backArrow;
      CardView introBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (introBackArrow == null) {
        break missingId;
      }

      id = R.id.intro_continue_button;
      RoundedButton introContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (introContinueButton == null) {
        break missingId;
      }

      id = R.id.module_description;
      TextView moduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (moduleDescription == null) {
        break missingId;
      }

      id = R.id.module_image;
      ImageView moduleImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleImage == null) {
        break missingId;
      }

      id = R.id.module_title;
      TextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      id = R.id.second_text;
      ListIconTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      ListIconTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. Any other view passed to bind throws
      // ClassCastException here, and only after all eleven child lookups have succeeded.
      return new IntroductionViewBinding((CoordinatorLayout) rootView, cardView, firstText,
          internetConnectionError, introBackArrow, introContinueButton, moduleDescription,
          moduleImage, moduleTitle, secondText, thirdText, toolbar);
    }
    // id still holds the id of the lookup that failed. Its name is resolved through the view's
    // resources, e.g. "cz.calvalor.pef.smartpef:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both first_text and toolbar are absent, the second lookup breaks first. The
    // message names first_text, and toolbar is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
