/*
 * Draws the top action bar of a food detail screen: a back button on the left, with add-photo and
 * favorite buttons pushed to the right. All three icons share one animated tint, chosen by
 * applyBackgroundIconColor. The back button first resets the display mode through the hosting
 * AppCompatActivity, if there is one, and then calls the caller's back handler.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.detail.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.ComposeDisplayModeUtil
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.settings.screens.language.findActivity

@Composable
fun FoodDetailActionBar(
    onBackClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onFavoriteClick: () -> Unit,

    isFavorite: Boolean,
    applyBackgroundIconColor: Boolean = false,

    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // The as? cast yields null when the host is not an AppCompatActivity, and the display-mode
    // reset on back is then skipped.
    val appCompatActivity = activity as? AppCompatActivity

    // Read here during composition because isSystemInDarkTheme is composable and cannot be called
    // inside the click lambda.
    val systemIsInDarkTheme = isSystemInDarkTheme()

    // Fades between colors when the flag changes: true gives textPrimary and false gives
    // iconAccentWhite.
    val iconColor by animateColorAsState(
        targetValue = if (applyBackgroundIconColor) {
            AppTheme.colors.textPrimary
        } else {
            AppTheme.colors.iconAccentWhite
        },
        label = ""
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = {
                appCompatActivity?.let {
                    // Runs before onBackClick, so edge-to-edge is turned off before the caller
                    // handles the back action.
                    ComposeDisplayModeUtil.disableEdgeToEdge(it, systemIsInDarkTheme)
                }
                onBackClick()
            }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,

                tint = iconColor
            )
        }

        // The weighted spacer takes all leftover width, so the next two buttons sit at the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(onClick = onAddPhotoClick) {
            Icon(
                painter = painterResource(R.drawable.ic_add_a_photo),
                contentDescription = null,

                tint = iconColor
            )
        }

        IconButton(onClick = onFavoriteClick) {
            Icon(
                imageVector = if (isFavorite) {
                    Icons.Default.Favorite
                } else {
                    Icons.Default.FavoriteBorder
                },
                contentDescription = null,

                tint = iconColor
            )
        }
    }
}
