/*
 * Immutable user record with two staff flags, a name, uisId and username.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model

data class UserInfo(
    val isStaff: Boolean,
    val isEmergencyStaff: Boolean,
    val name: String,
    val uisId: String,
    val username: String
)
