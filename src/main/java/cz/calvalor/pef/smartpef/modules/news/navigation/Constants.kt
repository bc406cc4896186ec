/*
 * String keys shared by news navigation for route arguments and saved-state entries.
 */
package cz.calvalor.pef.smartpef.modules.news.navigation

object Constants {

    const val IS_LOCAL = "is_local"
    const val REFRESH_SCREEN = "refresh_screen"
    const val ID = "id"
    const val CHANGE_ERROR = "change_error"
    const val CHANGES_VISIBLE = "changes_visible"
}
