/*
 * Declares the member-injection entry point Hilt uses for MapMainActivity.
 */
package cz.calvalor.pef.smartpef.modules.map;

public interface MapMainActivity_GeneratedInjector {
  void injectMapMainActivity(MapMainActivity mapMainActivity);
}
