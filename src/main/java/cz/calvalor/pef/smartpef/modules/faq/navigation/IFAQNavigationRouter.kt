/*
 * Lists the navigation actions that FAQ screens may request, apart from how routes are built.
 */
package cz.calvalor.pef.smartpef.modules.faq.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IFAQNavigationRouter: INavigationRouter {

    /**
     * showSnackbar defaults to false, so callers may give only the id.
     */
    fun navigateToQuestionDetail(id: Long, showSnackbar:Boolean = false)
    fun navigateToSearch()
    fun navigateToCategoryDetail(id: Long)
    fun navigateToLogin()
    fun navigateToSendReport(reportTypeId: Int, questionId: Long)
}
