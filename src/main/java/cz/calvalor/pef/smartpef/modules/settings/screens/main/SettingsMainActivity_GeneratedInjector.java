/*
 * Declares one method that hands a SettingsMainActivity over for member injection.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main;

public interface SettingsMainActivity_GeneratedInjector {
  void injectSettingsMainActivity(SettingsMainActivity settingsMainActivity);
}
