/*
 * Declares the hook a Hilt component implements to inject the members of an EmergencyMainActivity.
 */
package cz.calvalor.pef.smartpef.modules.emergency.activity;

public interface EmergencyMainActivity_GeneratedInjector {
  void injectEmergencyMainActivity(EmergencyMainActivity emergencyMainActivity);
}
