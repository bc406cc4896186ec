/*
 * Declares the one method that hands an OnBoardingIntroductionActivity over for member injection.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity;

public interface OnBoardingIntroductionActivity_GeneratedInjector {
  void injectOnBoardingIntroductionActivity(OnBoardingIntroductionActivity onBoardingIntroductionActivity);
}
