/*
 * Declares the hook through which the injector fills the injected fields of SettingsMainActivity.
 */
package cz.calvalor.pef.smartpef.modules.settings.activity;

public interface SettingsMainActivity_GeneratedInjector {
  void injectSettingsMainActivity(SettingsMainActivity settingsMainActivity);
}
