/*
 * Implements a no-argument function that opens the profile screen through the settings router. It
 * always passes the attendance-user profile type, never a caller-chosen one.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileTypes

internal class NavigateToAttendanceUserProfile(
    private val navigation: ISettingsNavigationRouter
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToProfile(ProfileTypes.ATTENDANCE_USER)
    }
}
