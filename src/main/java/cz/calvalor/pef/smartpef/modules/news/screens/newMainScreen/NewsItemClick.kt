package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

/**
 * Card click of the dated news sections (today, yesterday, older): opens the item's server detail.
 */
class NewsItemClick(
    private val navigation: INewsNavigationRouter,
    private val item: NewsResponse
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToNewsDetail(item.id)
    }
}

typealias TodaysNewsItemClick = NewsItemClick

typealias YesterdayNewsItemClick = NewsItemClick

typealias NoTodayAndYesterdayNewsItemClick = NewsItemClick
