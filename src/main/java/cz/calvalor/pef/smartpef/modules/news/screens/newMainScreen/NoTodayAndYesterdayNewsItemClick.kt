package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

/**
 * Card click of NoTodayAndYesterdayNewsItem: opens the item's server detail.
 */
class NoTodayAndYesterdayNewsItemClick(
    private val navigation: INewsNavigationRouter,
    private val item: NewsResponse
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToNewsDetail(item.id)
    }
}
