/*
 * Builds NewAttendanceUseCase objects from two providers, one for the remote attendance repository
 * and one for the attendance auth repository. create() wraps the providers once, and each get()
 * call pulls a value from both and passes them to the use case constructor through newInstance.
 * Whether those repositories are shared or new on each call depends on the bindings behind the
 * providers.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase;

import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IRemoteAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAttendanceUseCase_Factory implements Factory<NewAttendanceUseCase> {
  private final Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public NewAttendanceUseCase_Factory(
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.attendanceRepositoryProvider = attendanceRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public NewAttendanceUseCase get() {
    // The remote repository provider is asked first, so if it throws, the auth provider is never
    // called.
    return newInstance(attendanceRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  public static NewAttendanceUseCase_Factory create(
      Provider<IRemoteAttendanceRepository> attendanceRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    return new NewAttendanceUseCase_Factory(attendanceRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the use case without going through
   * providers.
   */
  public static NewAttendanceUseCase newInstance(
      IRemoteAttendanceRepository attendanceRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    return new NewAttendanceUseCase(attendanceRepository, attendanceAuthRepository);
  }
}
