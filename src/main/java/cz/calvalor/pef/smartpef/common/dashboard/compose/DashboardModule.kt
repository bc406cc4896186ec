/*
 * Describes one dashboard entry: a label, icon and image resources, a new-module flag with its
 * expiry value, attributes keyed by string, and the screen to open.
 */
package cz.calvalor.pef.smartpef.common.dashboard.compose

import androidx.annotation.DrawableRes
import cz.calvalor.pef.smartpef.common.dashboard.newmodules.NewModulesLocalizedAttributesDTO

data class DashboardModule(
    val text: String,
    @DrawableRes val icon: Int,
    var isNewModule: Boolean,
    var newModuleUntil : Long,
    @DrawableRes var moduleImage: Int,
    var localizedAttributes : HashMap<String, NewModulesLocalizedAttributesDTO>,
    var activityOpenOnClick : ModulesActivities
)
