/*
 * Declares four onboarding view models for Koin. Each one gets the Application plus one more
 * dependency, which get() resolves by the type of that constructor parameter. As viewModel
 * definitions, they are created per ViewModel owner and survive that owner's configuration
 * changes.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.di

import cz.calvalor.pef.smartpef.modules.onBoarding.ui.OnBoardingMainViewModel
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingMapViewModel
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingTourDetailViewModel
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.viewmodel.OnBoardingUnlockedLocationViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onBoardingViewModelModule = module {
    viewModel { OnBoardingMainViewModel(androidApplication(), get()) }
    viewModel { OnBoardingMapViewModel(androidApplication(), get()) }
    viewModel { OnBoardingTourDetailViewModel(androidApplication(), get()) }
    viewModel { OnBoardingUnlockedLocationViewModel(androidApplication(), get()) }
}
