/*
 * Reacts to each emitted location state on the onboarding map screen. Loading and error states are
 * only logged. A success may first switch the activity's bottom sheet to a scanning or GPS mode,
 * and then hands the location to the activity for display.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.ui.activity

import android.util.Log
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile.LocationMobileResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.other.OnBoardingBottomSheetStates
import cz.calvalor.pef.smartpef.modules.onBoarding.ui.State
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetStateCollector(private val activity: OnBoardingMapActivity) : FlowCollector<State<LocationMobileResponse>> {
    override suspend fun emit(value: State<LocationMobileResponse>) {
        when (value) {
            is State.Loading -> {
                Log.d("OnBoardingLog", "Loading")
            }
            is State.Success<LocationMobileResponse> -> {
                // A sheet already in DETAIL or COMPLETED keeps its state. Any other state is
                // switched according to the location's scanning type, and an unrecognised type
                // leaves the state unchanged.
                if (activity.bottomSheetState != OnBoardingBottomSheetStates.DETAIL && activity.bottomSheetState != OnBoardingBottomSheetStates.COMPLETED) {
                    when (value.data.scanningTypeId) {
                        "ic_id_qr" -> activity.bottomSheetState =
                            OnBoardingBottomSheetStates.SCAN_QR
                        "ic_id_bluetooth" -> activity.bottomSheetState =
                            OnBoardingBottomSheetStates.SCAN_QR
                        "ic_id_gps" -> {
                            activity.bottomSheetState = OnBoardingBottomSheetStates.GPS
                        }
                    }
                }
                // This runs for every success, whether or not the sheet state changed above.
                activity.setSuccessStateLocation(value.data)
                Log.d("OnBoardingLog", "Success")
            }
            is State.Error -> {
                Log.d("OnBoardingLog", "Error")
            }
        }
    }
}
