/*
 * Declares one method that injects members into a NewStudyMainActivity.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.activity;

public interface NewStudyMainActivity_GeneratedInjector {
  void injectNewStudyMainActivity(NewStudyMainActivity newStudyMainActivity);
}
