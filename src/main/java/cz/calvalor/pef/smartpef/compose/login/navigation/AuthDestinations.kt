/*
 * Defines a closed set of authentication destinations, each holding a fixed route string.
 */
package cz.calvalor.pef.smartpef.compose.login.navigation

sealed class AuthDestinations(val route: String) {
    object StudentLogin : AuthDestinations("auth_student_login")
    object AbsolventLogin : AuthDestinations("auth_absolvent_login")

}
