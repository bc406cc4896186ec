/*
 * Declares the entry point, installed in Hilt's ActivityComponent, through which a
 * MapSelectionActivity instance is handed to the activity component to receive its injected
 * members.
 */
package cz.calvalor.pef.smartpef.modules.map.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MapSelectionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MapSelectionActivity_GeneratedInjector {
  void injectMapSelectionActivity(MapSelectionActivity mapSelectionActivity);
}
