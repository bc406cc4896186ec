package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

/**
 * Card click of TodaysNewsItem: opens the item's server detail.
 */
class TodaysNewsItemClick(
    private val navigation: INewsNavigationRouter,
    private val item: NewsResponse
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToNewsDetail(item.id)
    }
}
