/*
 * Feeds each emitted list of location ids to a MarkerVisibilityCollector.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

internal suspend fun OnBoardingMapActivity.collectLocationsToShowIds() {
    viewModel.locationsToShowIds.collect(MarkerVisibilityCollector(this))
}
