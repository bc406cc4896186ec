/*
 * Draws a rounded info card with a leading icon, a title over a description and, when clickable, a
 * trailing arrow. TimetableInfoCard picks one of two Card setups depending on whether a click
 * handler is given, and both hand the same arguments to TimetableInfoCardContent, which lays out
 * the row. The isClickable flag passed down is the only thing that decides whether the trailing
 * icon is drawn. Icon drawing is delegated to PreferenceItemIcon, which receives both the resource
 * id and the painter.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.download.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.news.screens.personalization.components.PreferenceItemIcon

/**
 * The opt-in is required because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TimetableInfoCard(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    icon: Int? = null,
    painter: Painter? = null,
    iconBackGround: Color = AppTheme.colors.iconBackground,
    isCardSelected: Boolean = false,
    iconTint: Color = AppTheme.colors.iconAccentPrimary,
    trailingIcon: Painter = painterResource(R.drawable.arrow_right),
    onclick: (() -> Unit)? = null
) {
    // The let block returns the Card's Unit result, which is non-null, so the run branch below
    // executes only when onclick itself is null.
    onclick?.let {
        // The clickable variant uses the theme card background and draws a 1-unit accent border
        // only while isCardSelected is true.
        Card(
            modifier = modifier,
            onClick = onclick,
            elevation = AppDimensions.d0,
            shape = RoundedCornerShape(AppDimensions.d12),
            backgroundColor = AppTheme.colors.backgroundCard,
            border = if (isCardSelected) BorderStroke(AppDimensions.d1, AppTheme.colors.borderAccentPrimary)
            else null
        ) {
            TimetableInfoCardContent(
                isClickable = true,
                title = title,
                description = description,
                icon = icon,
                painter = painter,
                iconBackGround = iconBackGround,
                trailingIcon = trailingIcon,
                iconTint = iconTint
            )
        }
    } ?: run {
        // The non-clickable variant takes its background from a color resource instead of the
        // theme and never has a border, so isCardSelected has no effect when onclick is null.
        Card(
            modifier = modifier,
            elevation = AppDimensions.d0,
            shape = RoundedCornerShape(AppDimensions.d12),
            backgroundColor = colorResource(R.color.cardBackground),
            border = null
        ) {
            TimetableInfoCardContent(
                isClickable = false,
                title = title,
                description = description,
                icon = icon,
                painter = painter,
                iconBackGround = iconBackGround,
                trailingIcon = trailingIcon,
                iconTint = iconTint
            )
        }
    }
}

/**
 * Fills the full width with 16-unit padding and centres the icon, text column and optional arrow
 * vertically.
 */
@Composable
fun TimetableInfoCardContent(
    isClickable: Boolean = false,
    title: String,
    description: String,
    icon: Int? = null,
    painter: Painter? = null,
    iconBackGround: Color = AppTheme.colors.iconBackground,
    trailingIcon: Painter = painterResource(R.drawable.arrow_right),
    iconTint: Color = AppTheme.colors.iconAccentPrimary
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.d16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PreferenceItemIcon(
            painter = painter,
            icon = icon,
            backgroundColor = iconBackGround,
            iconTint = iconTint
        )
        // weight(1f) gives the text column all width left after the icon and arrow, so long text
        // wraps inside it instead of pushing the arrow off the right edge.
        Column(
            modifier = Modifier
                .padding(start = AppDimensions.d16)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = AppTheme.typography.subtitle1Medium
            )
            // The small top padding separates the description from the title without changing the
            // column's top alignment.
            Text(
                modifier = Modifier.padding(top = AppDimensions.d4),
                text = description,
                style = AppTheme.typography.body2
            )
        }
        if (isClickable) {
            // The arrow's tint comes from a fixed color resource, so iconTint affects only the
            // leading icon.
            Icon(
                painter = trailingIcon,
                contentDescription = "",
                modifier = Modifier.size(AppDimensions.d24),
                tint = colorResource(R.color.gray)
            )
        }
    }
}
