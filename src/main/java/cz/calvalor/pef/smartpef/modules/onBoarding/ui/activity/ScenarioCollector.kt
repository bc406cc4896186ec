/*
 * Stores each successfully loaded scenario on the map activity and draws it when a map is
 * available. Loading and error states are ignored.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.ScenarioDetailMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import kotlinx.coroutines.flow.FlowCollector

internal class ScenarioCollector(private val activity: OnBoardingMapActivity) :
    FlowCollector<State<ScenarioDetailMobileResponse>> {
    override suspend fun emit(value: State<ScenarioDetailMobileResponse>) {
        when (value) {
            is State.Loading -> {}
            is State.Success<ScenarioDetailMobileResponse> -> {
                activity.scenario = value.data
                // If getGoogleMap returns null, the scenario is still stored but is not drawn
                // here.
                activity.getGoogleMap()?.let { googleMap ->
                    activity.setSuccessState(googleMap, value.data)
                }
            }
            is State.Error -> {}
        }
    }
}
