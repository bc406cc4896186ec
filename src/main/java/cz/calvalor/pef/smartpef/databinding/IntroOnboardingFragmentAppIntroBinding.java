/*
 * Binds intro_onboarding_fragment_app_intro, a ConstraintLayout root with a title and a
 * description TextView, two ImageView instances and a LinearLayout. Unlike the other fields,
 * mainIntroLayout is not looked up: bind casts the root itself and stores it, so mainIntroLayout
 * and getRoot return the same object. inflate builds the tree and hands it to bind, which throws a
 * NullPointerException naming the first missing child.
 */
package cz.calvalor.pef.smartpef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.calvalor.pef.smartpef.R;

public final class IntroOnboardingFragmentAppIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Because this is the root, changes to its visibility or layout params affect the whole inflated
   * tree, exactly as changes made through getRoot do.
   */
  @NonNull
  public final ConstraintLayout mainIntroLayout;

  @NonNull
  public final TextView onboardingDescription;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final ImageView onboardingCalvalorImage;

  @NonNull
  public final TextView onboardingTitle;

  @NonNull
  public final LinearLayout textContainers;

  private IntroOnboardingFragmentAppIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainIntroLayout, @NonNull TextView onboardingDescription,
      @NonNull ImageView onboardingImage, @NonNull ImageView onboardingCalvalorImage,
      @NonNull TextView onboardingTitle, @NonNull LinearLayout textContainers) {
    this.rootView = rootView;
    this.mainIntroLayout = mainIntroLayout;
    this.onboardingDescription = onboardingDescription;
    this.onboardingImage = onboardingImage;
    this.onboardingCalvalorImage = onboardingCalvalorImage;
    this.onboardingTitle = onboardingTitle;
    this.textContainers = textContainers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroOnboardingFragmentAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params and are
    // dropped until a caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroOnboardingFragmentAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts. A
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.intro_onboarding_fragment_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroOnboardingFragmentAppIntroBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported. It needs no null check
      // because it is the argument itself.
      ConstraintLayout mainIntroLayout = (ConstraintLayout) rootView;

      id = R.id.onboardingDescription;
      TextView onboardingDescription = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.onboardingImage;
      ImageView onboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.onboardingCalvalorImage;
      ImageView onboardingCalvalorImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCalvalorImage == null) {
        break missingId;
      }

      id = R.id.onboardingTitle;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.textContainers;
      LinearLayout textContainers = ViewBindings.findChildViewById(rootView, id);
      if (textContainers == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field. Both casts see the same object, so
      // rootView and mainIntroLayout end up holding identical references.
      return new IntroOnboardingFragmentAppIntroBinding((ConstraintLayout) rootView, mainIntroLayout,
          onboardingDescription, onboardingImage, onboardingCalvalorImage, onboardingTitle,
          textContainers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
