/*
 * Declares the one method through which a NewsMainActivity receives its injected members.
 */
package cz.calvalor.pef.smartpef.modules.news.activity;

public interface NewsMainActivity_GeneratedInjector {
  void injectNewsMainActivity(NewsMainActivity newsMainActivity);
}
