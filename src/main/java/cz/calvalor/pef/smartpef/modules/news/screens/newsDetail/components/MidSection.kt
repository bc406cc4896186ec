/*
 * Renders the middle part of a news detail screen from a NewsDetailResponse, stacking rows and
 * content in a fixed order: event date, place, a divider and the Markdown body, images, then link
 * rows. Place rows prefer the localized catalog place over the free-text custom place. Poster
 * items skip the divider and the body text. Images and links open only when their lists are
 * non-null, and tapping a link row starts a view intent for its URL.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.markdown.MDDocument
import cz.calvalor.pef.smartpef.compose.utils.markdown.navigateToWeb
import cz.calvalor.pef.smartpef.modules.news.components.stringToDate
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse

@Composable
fun MidSection(newsDetail: NewsDetailResponse) {
    with(newsDetail) {
        // The context is read here during composition because the click lambdas below run later,
        // outside composition, where LocalContext cannot be read.
        val context = LocalContext.current

        if (eventDate != null) {
            NewsDetailRow(title = "${stringToDate(eventDate)}",
                description = stringResource(id = R.string.timetable_edit_date),
                leadingIcon = R.drawable.ic_calendar_today
            )
        }

        // A non-null place always wins over customPlace, so if its localized attributes or name
        // are null, no place row is shown at all.
        if (place != null) {
            val placeAttributes = LocalizationUtils.getLocalizedAttributes(place!!.localizedAttributes)
            val name = placeAttributes?.name
            if (name != null)
                NewsDetailRow(title = name,
                    description = stringResource(id = R.string.place),
                    leadingIcon = R.drawable.ic_position
                )
        }

        else if (customPlace != null && customPlace.isNotEmpty()) {
            // A blank custom place is skipped by the isNotEmpty check.
            NewsDetailRow(title = customPlace,
                description = stringResource(id = R.string.place),
                leadingIcon = R.drawable.ic_position
            )
        }

        // The divider and body share the same isPoster condition, so a poster shows neither.
        if (!isPoster)
            Divider(modifier = Modifier.padding(bottom = AppDimensions.D16), color = colorResource(id = R.color.dividerColor))

        if (!isPoster) {
            val textAttributes = LocalizationUtils.getLocalizedAttributes(localizedAttributes)
            val text = textAttributes?.text
            if (text != null)
                // Links inside the Markdown body go through navigateToWeb, while the link rows
                // below build their own intent.
                MDDocument(text = text,
                    onLinkClick = { link -> context.navigateToWeb(link) }
                )
        }

        // Local bitmaps render before remote URLs, and both can appear. One image is drawn as a
        // single card without a width modifier. Any other count, including an empty list, goes
        // into a LazyRow of D290-wide cards spaced by D8, so three images give a scrolling row of
        // three cards.
        if (localImages != null) {
            if (localImages!!.size == 1) {
                CardImage(bmp = localImages!![0])
            } else {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(AppDimensions.D8)
                ) {
                    items(localImages!!) { localImage ->
                        CardImage(modifier = Modifier.width(AppDimensions.D290), bmp = localImage)
                    }
                }
            }
        }

        // This follows the same single-versus-row rule as localImages, using URLs instead of
        // bitmaps.
        if (imageUrls != null) {
            if (imageUrls.size == 1) {
                CardImage(imageUrl = imageUrls[0])
            } else {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(AppDimensions.D8)
                ) {
                    items(imageUrls) { imageUrl ->
                        CardImage(modifier = Modifier.width(AppDimensions.D290), imageUrl = imageUrl)
                    }
                }
            }
        }

        if (links != null) {
            // Each entry gets its own row, so a repeated URL appears twice.
            for (link in links) {
                NewsDetailRow(title = link,
                    titleHighlight = true,
                    description = stringResource(id = R.string.common_url),
                    leadingIcon = R.drawable.ic_http,
                    onClick = {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(link)
                        try {
                            // A missing handler app throws ActivityNotFoundException. It is caught
                            // so that the tap does nothing instead of crashing.
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app can open this link.
                        }
                    })
            }
        }
    }
}
