/*
 * Contract Hilt uses to inject an AbsolventsMainActivity instance.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.activity;

public interface AbsolventsMainActivity_GeneratedInjector {
  void injectAbsolventsMainActivity(AbsolventsMainActivity absolventsMainActivity);
}
