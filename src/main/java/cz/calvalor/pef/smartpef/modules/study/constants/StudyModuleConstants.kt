/*
 * Names the study module's user key and the HTTP status codes 400, 401 and 500.
 */
package cz.calvalor.pef.smartpef.modules.study.constants

object StudyModuleConstants {
    val USER_UUID = "user"

    /**
     * HTTP responses codes
     */
    const val HTTP_STATUS_CODE_400 = 400
    const val HTTP_STATUS_CODE_401 = 401
    const val HTTP_STATUS_CODE_500 = 500
}
