/*
 * Defines the route strings of the settings navigation graph as a sealed hierarchy, so each
 * destination is a singleton object holding its route. Most routes are fixed text. Profile,
 * dashboard section and module intro declare a {placeholder} pattern for the graph and provide a
 * helper that builds the concrete route the router navigates to.
 */
package cz.calvalor.pef.smartpef.modules.settings.navigation

import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileTypes

/**
 * Name of the profile route argument, shared by the route pattern and passProfile so both refer to
 * the same placeholder.
 */
const val PROFILE_TYPE_ARGIMENT = "profile_type"

sealed class SettingsDestinations(val route: String) {
    object SettingsMain : SettingsDestinations("settings_main")
    object AttendanceLogin : SettingsDestinations("attendance_login")
    object SettingsAbout : SettingsDestinations("settings_about")
    object SettingsSupport : SettingsDestinations("settings_support")
    object SettingsAppearance : SettingsDestinations("settings_appearance")
    object SettingsLanguage : SettingsDestinations("settings_language")
    object SettingNotifications : SettingsDestinations("settings_notifications")
    data object SettingProfile : SettingsDestinations("settings_profile/{$PROFILE_TYPE_ARGIMENT}") {
        fun passProfile(profile: ProfileTypes): String {
            // Substitutes the enum constant's name for the placeholder, so the argument arrives as
            // that name's text while route itself stays the pattern.
            return route.replace("{$PROFILE_TYPE_ARGIMENT}", profile.name)
        }
    }
    object SettingLoginCrossroad: SettingsDestinations("settings_login_crossroad")
    object SettingsDashBoard: SettingsDestinations("settings_dashboard")
    object SettingsModules: SettingsDestinations("settings_modules")

    object SettingsDashBoardSection: SettingsDestinations("settings_dashboard_section/{section}") {
        fun createRoute(section: DashboardSection): String {
            // Hardcodes the prefix instead of deriving it from route, so it must match the pattern
            // above. The section's key, not its name, fills the {section} slot.
            return "settings_dashboard_section/${section.key}"
        }
    }

    object SettingsModuleIntro: SettingsDestinations("settings_module_intro/{moduleId}") {
        fun createRoute(moduleId: String): String {
            // moduleId is inserted unencoded, so it must be a single path segment for the route to
            // match settings_module_intro/{moduleId}.
            return "settings_module_intro/$moduleId"
        }
    }

    object SettingsGdpr: SettingsDestinations("settings_gdpr")
}
