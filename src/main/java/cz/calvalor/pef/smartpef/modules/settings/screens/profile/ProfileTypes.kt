/*
 * Selects the name source and logout call that ProfileScreen uses.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.profile

enum class ProfileTypes {
    STUDENT,
    ATTENDANCE_USER
}
