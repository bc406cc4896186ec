/*
 * Declares the one method that hands an OnBoardingMainActivity over for member injection.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui;

public interface OnBoardingMainActivity_GeneratedInjector {
  void injectOnBoardingMainActivity(OnBoardingMainActivity onBoardingMainActivity);
}
