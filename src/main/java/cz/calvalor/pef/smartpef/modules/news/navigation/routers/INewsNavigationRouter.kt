/*
 * Declares the news navigation actions on top of the shared router contract; a caller that leaves
 * out isLocal opens a detail with isLocal false.
 */
package cz.calvalor.pef.smartpef.modules.news.navigation.routers

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface INewsNavigationRouter : INavigationRouter {
    fun navigateToNewsFaculties()
    fun navigateToNewsAudience()
    fun navigateToNewsMain()
    fun navigateToNewsPersonalization(id: Long)
    fun navigateToNewsDetail(id: Long, isLocal: Boolean = false)
    fun navigateToSearch()
    fun navigateToNewsSettings()
    fun returnFromScreenWhenLocalStateChange(state: Boolean)
    fun navigateToLogin()
}
