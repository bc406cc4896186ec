/*
 * Holds a loading flag, three nullable Person lists and an image count; unlike isLoading, the
 * lists and count are var, so they can change after construction.
 */
package cz.calvalor.pef.smartpef.modules.settings.uiStates

import cz.calvalor.pef.smartpef.common.intro.about.Person

data class SettingsAboutUiState (
    val isLoading: Boolean = false,
    var people: List<Person>? = null,
    var activePeople: List<Person>? = null,
    var passivePeople: List<Person>? = null,
    var imgCount: Int = 0
)
