/*
 * Groups a module's Int name and icon values with its id string.
 */
package cz.calvalor.pef.smartpef.modules.settings.data

data class ModuleEntry(
    val nameRes: Int,
    val iconRes: Int,
    val moduleId: String
)
