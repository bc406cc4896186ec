/*
 * Renders the top of a news detail: an optional localized title, a caption with the creation or
 * modification date, and the title image. It has no container of its own, so its children are laid
 * out by whatever layout the caller places it in.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.headline5
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse

@Composable
fun HeaderSection(
    newsDetail: NewsDetailResponse
) {
    // Either the localized attribute or its title may be null. In that case no title text is
    // drawn, but the spacer below still is.
    val localizedAttribute = LocalizationUtils.getLocalizedAttributes(newsDetail.localizedAttributes)

    localizedAttribute?.title?.let {
        Text(
            text = it,
            style = calvalorTypography.headline5
        )
    }

    Spacer(modifier = Modifier.height(AppDimensions.D8))

    // The label and the date use the same test, so they always match. For example, created =
    // lastUpdate = 100 gives the created label plus the date of 100, while created = 100 and
    // lastUpdate = 200 gives the modified label plus the date of 200.
    Text(
        text = stringResource(
            if (newsDetail.created == newsDetail.lastUpdate)
                R.string.common_created
            else
                R.string.common_modified
        ) + " " +
                DateAndTimeUtils.getDateDayMonthYearFromUnixTime(
                    if (newsDetail.created == newsDetail.lastUpdate)
                        newsDetail.created
                    else
                        newsDetail.lastUpdate
                ),
        style = calvalorTypography.captionNormalGray
    )

    Spacer(modifier = Modifier.height(AppDimensions.D8))

    // A locally held bitmap takes precedence. Only when localTitleImage is null does the image
    // load from titleImageUrl instead.
    newsDetail.localTitleImage?.let {
        CardImage(bmp = newsDetail.localTitleImage)
    } ?: CardImage(imageUrl = newsDetail.titleImageUrl)
}
