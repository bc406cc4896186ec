/*
 * Renders one news item as a clickable Material card of fixed height, split into an image header
 * and a text body. The header stacks a title image, a dark overlay and a row of date and place
 * chips with an optional menu button. The body lists the categories, the localized title, the
 * first line of the localized markdown text and a created or modified date. Card taps go to
 * onClick, and menu taps go to onMenuClick with the item's id. A helper turns a yyyy-MM-dd string
 * into the app's day-month-year text for the event chip.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.DarkModeUtils
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.body1Medium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.markdown.MDDocument
import cz.calvalor.pef.smartpef.modules.news.data.NewsResponse
import java.text.SimpleDateFormat

/**
 * Draws the card for newsData; cornerRadius shapes the card, isMenuShown toggles the menu button
 * and isInVerticalList adds side padding.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NewsCard(
    modifier: Modifier = Modifier,
    newsData: NewsResponse,
    onMenuClick: (id: Long) -> Unit,
    onClick: () -> Unit,
    cornerRadius: Dp = AppDimensions.D12,
    isMenuShown: Boolean = true,
    isInVerticalList: Boolean = true,
) {
    // Both branches fix the height at D280; only the vertical-list case also adds 16dp of
    // horizontal padding, so horizontally scrolled cards rely on the caller's spacing.
    val customModifier = if (isInVerticalList) {
        modifier
            .padding(start = AppDimensions.D16, end = AppDimensions.D16)
            .height(AppDimensions.D280)
    } else
        modifier.height(AppDimensions.D280)

    Card(
        onClick = onClick,
        modifier = customModifier,
        shape = RoundedCornerShape(cornerRadius),
        elevation = AppDimensions.D4,
        backgroundColor = colorResource(id = R.color.cardBackground)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The header has weight 1f and the body 0.9f, so the header gets 1/1.9 of the card's
            // inner height, about 53%. propagateMinConstraints makes the stacked children fill the
            // whole header.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center,
                propagateMinConstraints = true
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image source is chosen in order: a non-empty remote URL, then
                    // localTitleImage, then the bundled no_image drawable. An empty URL string
                    // falls through like null.
                    if (newsData.titleImageUrl.isNullOrEmpty().not())
                        AsyncImage(
                            model = newsData.titleImageUrl,
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillWidth
                        )
                    else {
                        if (newsData.localTitleImage != null)
                            AsyncImage(
                                model = newsData.localTitleImage,
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                modifier = Modifier.fillMaxSize()
                            )
                        else
                            Image(
                                painter = painterResource(id = R.drawable.no_image),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                modifier = Modifier.fillMaxSize()
                            )
                    }
                    // The translucent black layer is drawn after the image, so it darkens it:
                    // alpha 0.6 in dark mode, 0.5 otherwise.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                if (DarkModeUtils.isDarkMode(LocalContext.current)
                                )
                                    colorResource(R.color.black)
                                    .copy(alpha = .6f)
                                else
                                    colorResource(R.color.black)
                                        .copy(alpha = .5f)
                            )
                    )
                }
                // This row comes after the image stack in the same Box, so the chips and menu icon
                // are drawn on top of the darkened image.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                ) {
                    Column(
                        modifier = Modifier.padding(AppDimensions.D12)
                    ) {
                        if (newsData.eventDate != null) {
                                NewsCardChip(
                                    leadingIcon = R.drawable.ic_calendar_today,
                                    text = stringToDate(newsData.eventDate!!).toString()
                                )
                            Spacer(modifier = Modifier.height(AppDimensions.D4))
                        }
                        // A linked place wins over customPlace. If place is set but has no
                        // localized name, no place chip is shown and customPlace is not used.
                        if (newsData.place != null) {
                            LocalizationUtils.getLocalizedAttributes(newsData.place.localizedAttributes)?.name?.let {
                                NewsCardChip(
                                    leadingIcon = R.drawable.ic_position,
                                    text = it
                                )
                            }
                        } else {
                            if (!newsData.customPlace.isNullOrEmpty())
                                NewsCardChip(
                                    leadingIcon = R.drawable.ic_position,
                                    text = newsData.customPlace
                                )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    if (isMenuShown) {
                        // The menu button reports the item's id through its own callback, separate
                        // from the card's onClick.
                        IconButton(onClick = { onMenuClick(newsData.id) }) {
                            ComposableSingletonsNewsCardKt.moreIcon()
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .weight(0.9f)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.cardBackground))
                    .padding(AppDimensions.D16)
            ) {
                var categories = ""
                // Each category adds its localized name plus " · ". A missing name adds an empty
                // string but still appends the separator.
                newsData.category.forEach {
                    categories += "${LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name.orEmpty()} \u00B7 "
                }
                var category =
                    newsData.category.firstOrNull()?.let { LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name } ?: ""
                // dropLast(2) removes the last dot and the space after it. For categories A and B,
                // "A · B · " becomes "A · B " with one trailing space. An empty category list
                // stays "".
                Text(
                    text = categories.dropLast(2),
                    style = calvalorTypography.captionMediumGrey
                )
                Spacer(modifier = Modifier.size(AppDimensions.D12))
                // The title is limited to one line and ellipsized. Nothing is drawn when there are
                // no localized attributes or the title is null.
                LocalizationUtils.getLocalizedAttributes(newsData.localizedAttributes)?.title?.let {
                        title ->
                    Text(
                        text = title,
                        style = calvalorTypography.body1Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Only the text before the first newline is rendered as markdown. Text without a
                // newline is passed whole.
                LocalizationUtils.getLocalizedAttributes(newsData.localizedAttributes)?.text?.let {
                        markdown ->
                    MDDocument(markdown.substringBefore('\n'), true)
                }
                // This weighted spacer takes the leftover body height, which pins the date line to
                // the bottom of the card.
                Spacer(modifier = Modifier.weight(1f))
                // An item whose lastUpdate equals created is labelled as created with that time.
                // Any other value is labelled as modified and shows lastUpdate.
                val isUnchanged = newsData.created == newsData.lastUpdate
                val date = if (isUnchanged) newsData.created else newsData.lastUpdate
                Text(
                    text = stringResource(id = if (isUnchanged) R.string.common_created else R.string.common_modified) + " " + DateAndTimeUtils.getDateDayMonthYearFromUnixTime(date),
                    style = calvalorTypography.captionMediumGrey
                )
            }
        }
    }
}

/**
 * Parses a yyyy-MM-dd string in the default time zone and returns it formatted by
 * DateAndTimeUtils. The parse result is null-checked, so the return type is nullable.
 */
fun stringToDate(dateInString: String): String? {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // SimpleDateFormat.parse throws ParseException when the text does not match the pattern.
    // Nothing here catches it, so it propagates to the caller.
    val date = sdf.parse(dateInString)

    // Date.time is milliseconds since the epoch, and that value is what gets passed on for
    // formatting.
    return date?.let { DateAndTimeUtils.getDateDayMonthYearFromUnixTime(it.time) }
}
