/*
 * Registers the map repository with Koin as one shared instance, built by wrapping a
 * container-resolved MapApi in MapRepositoryImpl.
 */
package cz.calvalor.pef.smartpef.modules.map.di

import cz.calvalor.pef.smartpef.modules.map.api.MapApi
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepositoryImpl

import org.koin.dsl.module

val mapRepositoryModule = module {
    single<MapRepository> {
        // get() resolves MapApi from Koin; resolution fails on first use if no loaded module
        // provides it.
        provideMapRemoteRepository(get())
    }
}

fun provideMapRemoteRepository(
    mapApi: MapApi
): MapRepository {
    return MapRepositoryImpl(mapRepository = mapApi)
}
