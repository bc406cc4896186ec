/*
 * Holds six composable lambdas that each render NewsDetailContent with data from getMockData().
 * They come in identical pairs: one pair clears field8, one sets field14 to true, and one uses the
 * data unchanged.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    /**
     * copy changes only the named field and keeps every other mock value.
     */
    internal val lambda_1: @Composable () -> Unit = { NewsDetailContent(newsDetail = getMockData().copy(field8 = null)) }
    internal val lambda_2: @Composable () -> Unit = { NewsDetailContent(newsDetail = getMockData().copy(field8 = null)) }
    internal val lambda_3: @Composable () -> Unit = { NewsDetailContent(newsDetail = getMockData().copy(field14 = true)) }
    internal val lambda_4: @Composable () -> Unit = { NewsDetailContent(newsDetail = getMockData().copy(field14 = true)) }
    internal val lambda_5: @Composable () -> Unit = { NewsDetailContent(newsDetail = getMockData()) }
    internal val lambda_6: @Composable () -> Unit = { NewsDetailContent(newsDetail = getMockData()) }
}
