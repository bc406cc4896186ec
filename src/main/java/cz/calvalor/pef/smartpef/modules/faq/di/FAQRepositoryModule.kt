/*
 * Registers the FAQ API client and FAQ repository with Hilt as app-wide singletons. Hilt passes
 * the shared Retrofit into provideFAQAPI, then passes that API into provideFAQRepository, so every
 * caller shares one repository backed by one API client.
 */
package cz.calvalor.pef.smartpef.modules.faq.di

import cz.calvalor.pef.smartpef.modules.faq.communication.FAQApi
import cz.calvalor.pef.smartpef.modules.faq.repository.FAQRepositoryImpl
import cz.calvalor.pef.smartpef.modules.faq.repository.IFAQRepository

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object FAQRepositoryModule {

    @Provides
    @Singleton
    fun provideFAQAPI(retrofit: Retrofit) : FAQApi{
        // Retrofit generates an implementation of the FAQApi interface from its annotated methods,
        // using the base URL and converters already set on the injected instance.
        return retrofit.create(FAQApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFAQRepository(faqApi: FAQApi) : IFAQRepository {
        return FAQRepositoryImpl(faqApi)
    }

}
