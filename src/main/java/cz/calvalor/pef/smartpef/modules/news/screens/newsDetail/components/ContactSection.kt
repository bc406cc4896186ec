/*
 * Renders the contact block of a news detail as a vertical, start-aligned stack: a divider, a row
 * naming the author, a spacer, then one row per contact entry. Each row goes through NewsDetailRow
 * with a localized caption string and a leading icon, so the author row and the contact rows share
 * one look and differ only in caption and icon.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse

@Composable
fun ContactSection(
    newsDetail: NewsDetailResponse
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The padding is asymmetric (D16 above, D12 below), which separates this block from
            // the content above it more than from the author row below.
            Divider(
                modifier = Modifier.padding(
                    top = AppDimensions.D16,
                    bottom = AppDimensions.D12
                ),
                color = colorResource(R.color.dividerColor)
            )
            NewsDetailRow(
                title = newsDetail.authorName,
                description = stringResource(R.string.news_contact_person),
                leadingIcon = R.drawable.ic_user,
            )

            // This spacer is always drawn, even when there are no contacts to follow it.
            Spacer(modifier = Modifier.height(AppDimensions.D8))

            // A null contacts list skips the loop entirely, and an empty list draws no rows.
            // Otherwise each string becomes its own row in list order, so duplicates appear twice.
            newsDetail.contacts?.let { contacts ->
                contacts.forEach { contact ->
                    NewsDetailRow(
                        title = contact,
                        description = stringResource(R.string.news_contact_info),
                        leadingIcon = R.drawable.ic_comment
                    )
                }
            }
        }
    }
}
