/*
 * Hook the dependency graph calls to inject a ComposeDashboardActivity's fields.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity;

public interface ComposeDashboardActivity_GeneratedInjector {
  void injectComposeDashboardActivity(ComposeDashboardActivity composeDashboardActivity);
}
