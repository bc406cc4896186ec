/*
 * Declares one method that receives an OfficeInfowindowFragment for Hilt injection.
 */
package cz.calvalor.pef.smartpef.modules.map.infowindows;

public interface OfficeInfowindowFragment_GeneratedInjector {
  void injectOfficeInfowindowFragment(OfficeInfowindowFragment officeInfowindowFragment);
}
