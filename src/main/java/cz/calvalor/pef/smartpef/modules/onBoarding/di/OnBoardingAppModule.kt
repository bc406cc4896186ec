/*
 * Koin module for on-boarding app dependencies; it registers no definitions.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.di

import org.koin.dsl.module

val onBoardingAppModule = module {
}
