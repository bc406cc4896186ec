/*
 * Declares a Koin module for the map feature with no definitions registered.
 */
package cz.calvalor.pef.smartpef.modules.map.di

import org.koin.dsl.module

val mapAppModule = module {

}
