/*
 * Shared constants for onboarding intents. The package-qualified strings serve as action or extra
 * keys, and the integers serve as request or result codes exchanged between activities.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.other

object OnBoardingIntentCode {

    const val ON_BOARDING_QR_CODE_SCANNER = "cz.calvalor.pef.smartpef.modules.onBoarding.ON_BOARDING_QR_CODE_SCANNER"

    /**
     * Each integer code here has its own value (201, 900, 700, 800, 600), so one result handler
     * can tell them apart.
     */
    const val ON_BOARDING_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE = 201

    const val RESET_TOUR = 900
    const val NEXT_LOCATION = 700

    const val ON_BOARDING_START_TOUR = 800

    const val QR_CODE = 600
    const val TOUR_COMPLETED = "cz.calvalor.pef.smartpef.modules.onBoarding.TOUR_COMPLETED"
    const val SCENARIO_ID = "cz.calvalor.pef.smartpef.modules.onBoarding.SCENARIO_ID"
    const val LOCATION_ID = "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_ID"
    const val LOCATION_NAME = "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_NAME"
    const val LOCATION_LOCALIZED_ATTRIBUTES = "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_LOCALIZED_ATTRIBUTES"
    const val LOCATION_NUMBER = "cz.calvalor.pef.smartpef.modules.onBoarding.LOCATION_NUMBER"

}
