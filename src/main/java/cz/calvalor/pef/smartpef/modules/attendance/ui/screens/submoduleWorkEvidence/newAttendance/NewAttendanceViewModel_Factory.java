/*
 * Builds NewAttendanceViewModel objects for the injection graph. get() pulls one value from each
 * of the four providers, in the order application, NewAttendanceUseCase, local attendance
 * repository and DataStoreRepository, and passes them to newInstance, which calls the constructor.
 * create() only stores the providers, so dependencies are resolved on each get() and not before.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository;
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase.NewAttendanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAttendanceViewModel_Factory implements Factory<NewAttendanceViewModel> {
  /**
   * Holding providers lets each get() ask for its dependencies again. Whether the use case or a
   * repository comes back new or shared depends on the scope of its binding.
   */
  private final Provider<Application> appProvider;

  private final Provider<NewAttendanceUseCase> useCaseProvider;

  private final Provider<ILocalAttendanceRepository> localAttendanceRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public NewAttendanceViewModel_Factory(Provider<Application> appProvider,
      Provider<NewAttendanceUseCase> useCaseProvider,
      Provider<ILocalAttendanceRepository> localAttendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.useCaseProvider = useCaseProvider;
    this.localAttendanceRepositoryProvider = localAttendanceRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public NewAttendanceViewModel get() {
    return newInstance(appProvider.get(), useCaseProvider.get(), localAttendanceRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static NewAttendanceViewModel_Factory create(Provider<Application> appProvider,
      Provider<NewAttendanceUseCase> useCaseProvider,
      Provider<ILocalAttendanceRepository> localAttendanceRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new NewAttendanceViewModel_Factory(appProvider, useCaseProvider, localAttendanceRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor. Here the use case comes second, after the
   * application and before both repositories, which is also the order get() reads its providers.
   */
  public static NewAttendanceViewModel newInstance(Application app, NewAttendanceUseCase useCase,
      ILocalAttendanceRepository localAttendanceRepository,
      DataStoreRepository dataStoreRepository) {
    return new NewAttendanceViewModel(app, useCase, localAttendanceRepository, dataStoreRepository);
  }
}
