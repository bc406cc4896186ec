/*
 * Defines the three dashboard sections, each pairing a stored string key with a title string and
 * an icon drawable. fromKey turns a saved key back into a section.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.calvalor.pef.smartpef.R

/**
 * Enum representing the different sections of the dashboard
 */
enum class DashboardSection(
    val key: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
) {
    HOME(
        key = "home",
        titleRes = R.string.dashboard_nav_bottom_home,
        iconRes = R.drawable.ic_home_black_24dp
    ),
    STUDY(
        key = "study",
        titleRes = R.string.dashboard_nav_study,
        iconRes = R.drawable.ic_study
    ),
    CAMPUS(
        key = "campus",
        titleRes = R.string.dashboard_nav_campus,
        iconRes = R.drawable.ic_building_2
    );

    companion object {
        fun fromKey(key: String): DashboardSection {
            // The match is exact and case-sensitive, and any key that matches no entry gives HOME;
            // for example "Campus" yields HOME, not CAMPUS.
            return entries.find { it.key == key } ?: HOME
        }
    }
}
