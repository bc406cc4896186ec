/*
 * Shared string keys and delay values used for search input.
 */
package cz.calvalor.pef.smartpef.common

object Constants {
    const val ID = "ID"

    const val SEARCH_INPUT_DELAY = 500L

    const val SEARCH_INPUT_LOCAL_DELAY = 300L

    const val IS_AUTHENTICATED = "isAuthenticated"

    val UPDATE_PREFS = "UpdatePrefs"
    val UPDATE_LAST_PROMPT = "lastUpdatePrompt"
}
