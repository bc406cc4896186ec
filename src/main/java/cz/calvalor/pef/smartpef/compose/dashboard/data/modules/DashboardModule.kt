/*
 * Holds one dashboard module: label and icon resources, a new-module flag with its Long timestamp,
 * an image, localized attributes keyed by string, dashboard visibility and the ModulesActivities
 * target opened on click. The secondary constructor renames parameters and leaves
 * isEnabledOnDashboard at true.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.data.modules

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesLocalizedAttributesDTO

/**
 * As a data class, equals and hashCode cover every var here, so mutating one changes both.
 */
data class DashboardModule (

    @StringRes
    val text: Int,

    @DrawableRes
    val icon: Int,

    var isNewModule: Boolean,

    var newModuleUntil: Long,

    var moduleImage: Int,

    var localizedAttributes: HashMap<String, NewModulesLocalizedAttributesDTO>,

    var isEnabledOnDashboard: Boolean = true,

    var activityOpenOnClick: ModulesActivities
    ) {
    // ModulesBaseClass builds the modules with these names.
    constructor(
        @StringRes name: Int,
        @DrawableRes icon: Int,
        showNew: Boolean,
        updatedAt: Long,
        image: Int,
        localizatedAtributes: HashMap<String, NewModulesLocalizedAttributesDTO>,
        activityOpenOnClick: ModulesActivities
    ) : this(
        text = name,
        icon = icon,
        isNewModule = showNew,
        newModuleUntil = updatedAt,
        moduleImage = image,
        localizedAttributes = localizatedAtributes,
        activityOpenOnClick = activityOpenOnClick
    )
}
