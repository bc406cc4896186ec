/*
 * Holds seven token fields as one value; only access_token is a var, so it alone can be reassigned
 * after construction.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.auth

data class AttendanceTokenResponse(
    var access_token: String,
    val expires_in: Int,
    val refresh_expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val session_state: String,
    val token_type: String
)
