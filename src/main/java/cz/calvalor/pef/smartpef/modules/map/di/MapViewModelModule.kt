/*
 * Registers BuildingSelectionViewModel with Koin as a factory, so each request builds a new
 * instance from the Application and one resolved dependency.
 */
package cz.calvalor.pef.smartpef.modules.map.di

import cz.calvalor.pef.smartpef.modules.map.viewmodels.BuildingSelectionViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val mapViewModelModule = module {
    factory {
        BuildingSelectionViewModel(
            androidApplication(),
            get()
        )
    }
}
