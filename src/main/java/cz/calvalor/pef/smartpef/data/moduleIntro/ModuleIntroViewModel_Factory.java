package cz.calvalor.pef.smartpef.data.moduleIntro;

import android.content.Context;

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository;
import cz.calvalor.pef.smartpef.data.moduleIntro.comunication.repository.ModuleIntroRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModuleIntroViewModel_Factory implements Factory<ModuleIntroViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ModuleIntroRepository> repositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ModuleIntroViewModel_Factory(Provider<Context> contextProvider,
      Provider<ModuleIntroRepository> repositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ModuleIntroViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), dataStoreRepositoryProvider.get());
  }

  public static ModuleIntroViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ModuleIntroRepository> repositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ModuleIntroViewModel_Factory(contextProvider, repositoryProvider, dataStoreRepositoryProvider);
  }

  public static ModuleIntroViewModel newInstance(Context context,
      ModuleIntroRepository repository, DataStoreRepository dataStoreRepository) {
    return new ModuleIntroViewModel(context, repository, dataStoreRepository);
  }
}
