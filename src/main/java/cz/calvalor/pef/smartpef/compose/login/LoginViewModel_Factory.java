/*
 * Builds LoginViewModel instances for Dagger from seven providers, one per constructor argument.
 * The constructor, or create, only stores the providers. get resolves all of them at call time and
 * passes the results, in constructor order, to newInstance, which calls the LoginViewModel
 * constructor. Nothing is cached, so every get call yields a new view model, and the providers are
 * consulted only then, not when the factory is built.
 */
package cz.calvalor.pef.smartpef.compose.login;

import android.app.Application;

import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl;
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.modules.attendance.repository.IAttendanceAuthRepository;
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository;
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl;
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Each field holds the provider for the constructor parameter in the same position, and none of
   * them is resolved until get runs.
   */
  private final Provider<Application> appProvider;

  private final Provider<StudyAuthRepositoryImpl> remoteRepositoryProvider;

  private final Provider<DataStoreRepository> datastoreProvider;

  private final Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider;

  private final Provider<TokenCommunicationRepositoryImpl> tokenRepositoryProvider;

  private final Provider<EmergencyRemoteRepository> emergencyRepositoryProvider;

  private final Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider;

  public LoginViewModel_Factory(
      Provider<Application> appProvider,
      Provider<StudyAuthRepositoryImpl> remoteRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<TokenCommunicationRepositoryImpl> tokenRepositoryProvider,
      Provider<EmergencyRemoteRepository> emergencyRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    this.appProvider = appProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.datastoreProvider = datastoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
    this.attendanceAuthRepositoryProvider = attendanceAuthRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The arguments must follow newInstance's parameter list. All seven types differ, so an
    // argument in the wrong place fails to compile rather than wiring the wrong object.
    return newInstance(appProvider.get(), remoteRepositoryProvider.get(), datastoreProvider.get(), authRepositoryProvider.get(), tokenRepositoryProvider.get(), emergencyRepositoryProvider.get(), attendanceAuthRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds nothing but the allocation.
   */
  public static LoginViewModel_Factory create(Provider<Application> appProvider,
      Provider<StudyAuthRepositoryImpl> remoteRepositoryProvider,
      Provider<DataStoreRepository> datastoreProvider,
      Provider<StudyAuthRemoteRepositoryImpl> authRepositoryProvider,
      Provider<TokenCommunicationRepositoryImpl> tokenRepositoryProvider,
      Provider<EmergencyRemoteRepository> emergencyRepositoryProvider,
      Provider<IAttendanceAuthRepository> attendanceAuthRepositoryProvider) {
    return new LoginViewModel_Factory(appProvider, remoteRepositoryProvider, datastoreProvider, authRepositoryProvider, tokenRepositoryProvider, emergencyRepositoryProvider, attendanceAuthRepositoryProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, without touching the
   * providers. get delegates here, so a change to LoginViewModel's constructor signature must be
   * mirrored in both methods.
   */
  public static LoginViewModel newInstance(Application app, StudyAuthRepositoryImpl remoteRepository,
      DataStoreRepository datastore, StudyAuthRemoteRepositoryImpl authRepository,
      TokenCommunicationRepositoryImpl tokenRepository,
      EmergencyRemoteRepository emergencyRepository,
      IAttendanceAuthRepository attendanceAuthRepository) {
    return new LoginViewModel(app, remoteRepository, datastore, authRepository, tokenRepository, emergencyRepository, attendanceAuthRepository);
  }
}
