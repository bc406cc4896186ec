/*
 * Builds ListOfTemplatesViewModel objects for the injection graph. get() takes one value from each
 * provider, in the order application, local attendance repository and DataStoreRepository, and
 * passes them to newInstance, which calls the constructor. create() only wraps the providers, so
 * nothing is resolved until get() is called.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates;

import android.app.Application;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListOfTemplatesViewModel_Factory implements Factory<ListOfTemplatesViewModel> {
  /**
   * Providers are kept instead of values, so each get() asks them again. Whether it receives a
   * fresh or a reused object follows the scope of each binding in the graph.
   */
  private final Provider<Application> appProvider;

  private final Provider<ILocalAttendanceRepository> attendanceLocalRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ListOfTemplatesViewModel_Factory(Provider<Application> appProvider,
      Provider<ILocalAttendanceRepository> attendanceLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.appProvider = appProvider;
    this.attendanceLocalRepositoryProvider = attendanceLocalRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ListOfTemplatesViewModel get() {
    return newInstance(appProvider.get(), attendanceLocalRepositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static ListOfTemplatesViewModel_Factory create(Provider<Application> appProvider,
      Provider<ILocalAttendanceRepository> attendanceLocalRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ListOfTemplatesViewModel_Factory(appProvider, attendanceLocalRepositoryProvider, dataStoreRepositoryProvider);
  }

  /**
   * Takes dependencies that are already built and calls the constructor with them in the same
   * order that get() uses.
   */
  public static ListOfTemplatesViewModel newInstance(Application app,
      ILocalAttendanceRepository attendanceLocalRepository,
      DataStoreRepository dataStoreRepository) {
    return new ListOfTemplatesViewModel(app, attendanceLocalRepository, dataStoreRepository);
  }
}
