/*
 * Declares how a Hilt component injects dependencies into a NewFoodMainActivity.
 */
package cz.calvalor.pef.smartpef.modules.food.activity;

public interface NewFoodMainActivity_GeneratedInjector {
  void injectNewFoodMainActivity(NewFoodMainActivity newFoodMainActivity);
}
