/*
 * Route patterns for the news screens; routes with placeholders offer builders that put concrete
 * values in them.
 */
package cz.calvalor.pef.smartpef.modules.news.navigation

sealed class NewsDestinations(val route: String) {

    object NewsAudience : NewsDestinations("news_parts")

    object NewsMain : NewsDestinations("news_main")

    object NewsPersonalization : NewsDestinations("news_personalization/{id}") {
        /**
         * For example, passId(42) turns the route into news_personalization/42.
         */
        fun passId(id: Long) = route.replace(
            oldValue = "{id}",
            newValue = id.toString()
        )
    }

    object NewsFaculties : NewsDestinations("news_faculty")

    object NewsDetail : NewsDestinations("news_detail/{id}/{is_local}") {
        /**
         * Replaces both placeholders in turn, so id 7 with isLocal true gives news_detail/7/true;
         * the placeholder names match Constants.ID and IS_LOCAL.
         */
        fun passIdAndLocalState(
            id: Long,
            isLocal: Boolean
        ) = route.replace(
            oldValue = "{id}",
            newValue = id.toString()
        ).replace(
            oldValue = "{is_local}",
            newValue = isLocal.toString()
        )
    }

    object NewsSearch : NewsDestinations("news_search")

    object NewsSettings : NewsDestinations("news_settings")
}
