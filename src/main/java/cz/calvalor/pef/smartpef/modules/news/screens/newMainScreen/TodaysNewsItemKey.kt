/*
 * Produces a list key by passing an index and the matching entry of items to key.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse

class TodaysNewsItemKey(
    private val key: (Int, NewsResponse) -> Any,
    private val items: List<NewsResponse>
) {
    operator fun invoke(index: Int): Any =
        key.invoke(index, items[index])

}
