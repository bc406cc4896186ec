package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

class NoTodayAndYesterdayNewsItemContentType(private val items: List<NewsResponse>) {

    // No content type is set; the item is only looked up.
    operator fun invoke(index: Int): Any? {
        val item = items[index]
        // Returning null puts every item in one shared content type for reuse.
        return null
    }

}
