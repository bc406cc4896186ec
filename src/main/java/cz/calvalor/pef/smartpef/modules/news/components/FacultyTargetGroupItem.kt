/*
 * Renders a faculty target group as a clickable rounded card holding one centered PreferencesItem,
 * with a border that shows whether it is selected. Two overloads share one parameter list. The
 * color resource ID overload resolves the IDs to Color values and forwards everything else
 * unchanged to the Color overload, which does all the drawing.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.screens.personalization.components.PreferencesItem

/**
 * The opt-in is required because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FacultyTargetGroupListItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int? = null,
    painter: Painter? = null,
    elevation: Dp = AppDimensions.d0,
    selected: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(AppDimensions.d8),
    iconBackgroundColor: Color,
    iconTint: Color,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(AppDimensions.d16)
    val colorResource = colorResource(R.color.cardBackground)
    // Selection changes only the border: 1 dp in the primary color when selected, otherwise 0 dp
    // and transparent.
    val border = if (selected) {
        BorderStroke(AppDimensions.d1, colorResource(R.color.colorPrimary))
    } else {
        BorderStroke(AppDimensions.d0, colorResource(R.color.transparent))
    }

    // The 1 dp padding is added to the caller's modifier, so it sits outside the card's shape and
    // border.
    Card(
        modifier = modifier.padding(AppDimensions.d1),
        shape = shape,
        backgroundColor = colorResource,
        border = border,
        elevation = elevation,
        onClick = onClick
    ) {
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d4),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both icon and painter are passed on unchanged, so choosing which one to draw is left
            // to PreferencesItem.
            PreferencesItem(
                painter = painter,
                icon = icon,
                text = title,
                backgroundColor = iconBackgroundColor,
                iconTint = iconTint
            )
        }
    }
}

/**
 * The Color overload gives no defaults for the two colors. A call that omits them, or passes Int
 * resource IDs, therefore resolves here, and this overload supplies the default resources.
 */
@Composable
fun FacultyTargetGroupListItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int? = null,
    painter: Painter? = null,
    elevation: Dp = AppDimensions.d0,
    selected: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(AppDimensions.d8),
    @ColorRes iconBackgroundColor: Int = R.color.news_faculty_icon_url_background,
    @ColorRes iconTint: Int = R.color.iconDashboard,
    onClick: () -> Unit
) {
    FacultyTargetGroupListItem(
        modifier = modifier,
        title = title,
        icon = icon,
        painter = painter,
        elevation = elevation,
        selected = selected,
        paddingValues = paddingValues,
        iconBackgroundColor = colorResource(iconBackgroundColor),
        iconTint = colorResource(iconTint),
        onClick = onClick
    )
}
