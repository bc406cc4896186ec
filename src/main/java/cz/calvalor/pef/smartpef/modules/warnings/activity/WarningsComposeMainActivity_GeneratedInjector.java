/*
 * Declares the hook that hands a WarningsComposeMainActivity its injected members.
 */
package cz.calvalor.pef.smartpef.modules.warnings.activity;

public interface WarningsComposeMainActivity_GeneratedInjector {
  void injectWarningsComposeMainActivity(WarningsComposeMainActivity warningsComposeMainActivity);
}
