/*
 * Tab entries of the profile-edit screen, each a singleton object with a string-resource title.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.annotation.StringRes
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabItem

/**
 * title and stringTitle are var, so a change to one of these shared singletons is seen by every
 * user; stringTitle is null for all three.
 */
sealed class ProfileEditTabItem(
    @StringRes override var title: Int,
    override var stringTitle: String? = null,
) : TabItem {
    object Profile :
        ProfileEditTabItem(R.string.absolvents_profile_tab)

    object Contact :
        ProfileEditTabItem(R.string.absolvents_contact_tab)

    object Preference :
        ProfileEditTabItem(R.string.absolvents_preference_tab)
}
