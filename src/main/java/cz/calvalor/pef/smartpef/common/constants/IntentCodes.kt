package cz.calvalor.pef.smartpef.common.constants

interface IntentCodes {

    companion object {
        const val PARSED_OK = 200
        const val ADD_EVENT = 300
        const val EDITED_EVENT = 400
        const val EDITED_REMOVED_EVENT = 500
        const val TODO_CHANGED = 600
        const val DOWNLOAD_TIMETABLE_FAILURE = 700
        /**
         * RESULT_REMOVED is 10, apart from the hundred-step codes above.
         */
        const val RESULT_REMOVED = 10
    }
}
