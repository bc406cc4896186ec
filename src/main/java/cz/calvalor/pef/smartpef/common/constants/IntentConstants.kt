package cz.calvalor.pef.smartpef.common.constants

/**
 * Defines the string keys for Intent extras; the sender and the receiver must use the same
 * constant, or the lookup finds nothing.
 */
interface IntentConstants {

    companion object {

        // Intent key variables
        const val ACCOUNT_TYPE = "account_type"
        const val IS_WEEK_ODD = "is_week_odd"
        const val USER_NUMBER = "user_number"
        const val TEACHER_NAME = "teacher_name"
        const val TEACHER = "teacher"
        const val SUBJECT_ID = "subject_id"
        const val CREATE_EVENT = "create_event"
    }
}
