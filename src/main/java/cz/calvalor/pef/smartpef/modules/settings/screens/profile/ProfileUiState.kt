/*
 * Holds the profile screen's display state, currently just the user's name.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.profile

data class ProfileUiState(
    val name: String = ""
)
