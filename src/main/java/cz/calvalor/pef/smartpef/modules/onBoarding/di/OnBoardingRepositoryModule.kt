/*
 * Registers the onboarding repository in Koin as a single, so every injection shares one
 * OnBoardingRepositoryImpl. get() resolves OnBoardingApi from the Koin graph; without a definition
 * for it, resolution fails on the first request.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.di

import cz.calvalor.pef.smartpef.modules.onBoarding.communication.OnBoardingApi
import cz.calvalor.pef.smartpef.modules.onBoarding.data.repository.OnBoardingRepository
import cz.calvalor.pef.smartpef.modules.onBoarding.data.repository.OnBoardingRepositoryImpl

import org.koin.dsl.module

val onBoardingRepositoryModule = module {
    single<OnBoardingRepository> {
        provideOnBoardingRemoteRepository(get())
    }
}

fun provideOnBoardingRemoteRepository(
    onBoardingApi: OnBoardingApi
): OnBoardingRepository {
    return OnBoardingRepositoryImpl(onBoardingApi)
}
