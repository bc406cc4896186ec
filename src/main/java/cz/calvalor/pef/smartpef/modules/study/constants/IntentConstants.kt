package cz.calvalor.pef.smartpef.modules.study.constants

object IntentConstants {

    /**
     * Keys for passing the problem category between fragments.
     */
    const val PROBLEM_CATEGORY_ID = "problem_category_id"
    /**
     * The value differs from the constant name; keep the exact string when reading it back.
     */
    const val PROBLEM_CATEGORY_NAME = "problem_category_name_text"

    /**
     * Key for passing emergencyId between fragments.
     */
    const val EMERGENCY_ID = "emergency_id"

    /**
     * Key for passing reservationId between fragments.
     */
    const val RESERVATION_ID = "id"


    /**
     * All passings of choosing date, time from and time to.
     */
    const val STUDY_DATE_SELECTION_DATE_INTENT_CODE = "study_date_selection_date_intent_code"
    const val STUDY_DATE_SELECTION_TIME_FROM_INTENT_CODE =
        "study_date_selection_time_from_intent_code"
    const val STUDY_DATE_SELECTION_TIME_TO_INTENT_CODE =
        "study_date_selection_time_to_intent_code"

    /**
     * For passing intent codes between Study activities.
     */
    const val STUDY_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE = 201
    /**
     * Request codes 100 and 101 must stay distinct so a result can be traced to category or
     * search.
     */
    const val STUDY_PROBLEM_VIA_CATEGORY_REQUEST_CODE = 100
    const val STUDY_PROBLEM_VIA_SEARCH_REQUEST_CODE = 101

    /**
     * For passing information from QRCode scanner.
     */
    const val CODE = "code"
    const val STUDY_QR_CODE_SCANNER = "study_qr_code_scanner"

    /**
     * Same value 201 as STUDY_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE, so only the launched
     * activity tells these results apart.
     */
    const val GAMIFICATION_FINISH_INTRODUCTION_ACTIVITY_RESULT_CODE = 201

    const val STUDY_FIELD = "study_field"
}
