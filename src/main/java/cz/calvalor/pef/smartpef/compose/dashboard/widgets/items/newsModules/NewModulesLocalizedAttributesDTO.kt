/*
 * Serializable pair of title and description for a module's localized text.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules

import java.io.Serializable

data class NewModulesLocalizedAttributesDTO (
    val title: String,
    val description: String
) : Serializable
