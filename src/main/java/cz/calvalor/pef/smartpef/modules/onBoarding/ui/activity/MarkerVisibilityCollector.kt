package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows only the activity's markers whose tag appears in the latest emitted id list, and hides all
 * the others.
 */
class MarkerVisibilityCollector(private val activity: OnBoardingMapActivity) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        activity.markers.forEach {
            it.isVisible = it.tag in value
        }
    }
}
