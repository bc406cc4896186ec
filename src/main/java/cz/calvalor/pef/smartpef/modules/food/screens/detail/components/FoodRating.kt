/*
 * Draws a five-star rating control for a food detail screen, with a heading, an optional delete
 * action, a row of tappable stars and a caption for the current score. State is hoisted: the
 * composable only reads userRating and reports taps through onRatingChange and onRatingDelete, so
 * the caller must pass the new value back before the stars or caption change.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.colors.BaseLightColors
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium

/**
 * A userRating of 0 means no rating, and 1 to 5 fills that many stars; foodNotRated matters only
 * to the caption, and only while userRating is 0.
 */
@Composable
fun FoodRating(
    userRating: Int = 0,
    onRatingChange: (Int) -> Unit,
    onRatingDelete: () -> Unit,
    foodNotRated: Boolean = false,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d12),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = R.string.food_how_did_you_like_it),
                style = appTypography.subtitle2Medium.copy(
                    color = AppTheme.colors.textNormal,
                ),
            )

            // The weighted spacer takes the leftover width, pushing the delete text to the right
            // end of the row.
            Spacer(modifier = Modifier.weight(1F))

            // Delete is shown only for a positive rating, so a rating of 0 hides it.
            if (userRating > 0) {
                // Setting indication to null turns off the visual press feedback.
                Text(
                    text = stringResource(id = R.string.common_delete),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onRatingDelete() },
                    ),
                    style = appTypography.subtitle2Medium.copy(color = AppTheme.colors.iconAccentPrimary),
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d12),
            verticalAlignment = Alignment.Top,
        ) {
            (1..5).forEach {
                // Each star reports its own 1-based index, so tapping the third calls
                // onRatingChange(3). With userRating 3, stars 1 to 3 take the star colour and
                // stars 4 and 5 the disabled tint. Tapping the current score again re-sends that
                // same value rather than clearing it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_star),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = true,
                            onClick = { onRatingChange(it) },
                        )
                        .size(AppDimensions.d44),
                    tint = if (it <= userRating) BaseLightColors.star_rating else AppTheme.colors.iconDisabled,
                )
            }
        }
        Text(
            text = when {
                // With a 0 rating and foodNotRated false, this falls through to an empty caption,
                // as does any value outside 1 to 5.
                userRating == 0 && foodNotRated -> stringResource(id = R.string.food_rating_be_first)

                userRating == 1 -> stringResource(id = R.string.food_rating_bad)

                // Ratings 2 and 3 share one caption, as do 4 and 5.
                userRating == 2 -> stringResource(id = R.string.food_rating_good)

                userRating == 3 -> stringResource(id = R.string.food_rating_good)

                userRating == 4 -> stringResource(id = R.string.food_rating_best)

                userRating == 5 -> stringResource(id = R.string.food_rating_best)

                else -> ""
            },
            style = appTypography.body2,
        )
    }
}
