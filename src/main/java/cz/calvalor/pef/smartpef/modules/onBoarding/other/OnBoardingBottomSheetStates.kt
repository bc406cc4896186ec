/*
 * Stages of the onboarding bottom sheet, from starting the tour to completion.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

enum class OnBoardingBottomSheetStates {
    START_TOUR,
    SCAN_QR,
    CONTINUE,
    GPS,
    DETAIL,
    FINISH,
    COMPLETED
}
