package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components.ContactSection
import cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components.HeaderSection
import cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components.MidSection

/**
 * The whole detail of one news item: title, date and title image, then date, place, text, images
 * and links, then the author and contacts.
 */
@Composable
fun NewsDetailItem(
    newsDetail: NewsDetailResponse
) {
    Column(
        modifier = Modifier.padding(horizontal = AppDimensions.D16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderSection(newsDetail)
        MidSection(newsDetail)
        ContactSection(newsDetail)
    }
}
