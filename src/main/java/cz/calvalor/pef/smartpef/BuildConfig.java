/*
 * Stands in for the BuildConfig that the Android Gradle plugin writes: the build-config field the
 * code reads.
 */
package cz.calvalor.pef.smartpef;

public final class BuildConfig {
  public static final String studyFavouriteProblemTableName = "study_favourite_problems";
}
