/*
 * Declares the single method that injects dependencies into a StudyAuthActivity.
 */
package cz.calvalor.pef.smartpef.modules.study.activity;

public interface StudyAuthActivity_GeneratedInjector {
  void injectStudyAuthActivity(StudyAuthActivity StudyAuthActivity);
}
