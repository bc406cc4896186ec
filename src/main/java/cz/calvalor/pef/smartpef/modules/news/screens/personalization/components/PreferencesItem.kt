/*
 * Renders a personalization preference entry: an icon in a circular background plus a centered
 * label, either stacked vertically or laid out in a row. Each composable has an overload taking
 * Compose Colors and one taking color resource ids. The resource-id versions resolve the ids with
 * colorResource and delegate to the Color versions, so layout lives only in the Color overloads.
 * The icon comes from a Painter when one is given, otherwise from a drawable id, and nothing is
 * drawn in the circle when both are null.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Color overload that holds the actual layout; its default colors come from AppTheme rather than
 * from resource ids.
 */
@Composable
fun PreferencesItem(
    painter: Painter? = null,
    icon: Int? = null,
    text: String,
    isVerticalAlignment: Boolean = true,
    backgroundColor: Color = AppTheme.colors.iconBackground,
    iconTint: Color = AppTheme.colors.iconAccentPrimary
){
    // Outer column only adds d8 padding around whichever arrangement is chosen below.
    Column(
        modifier = Modifier
            .padding(AppDimensions.d8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // True stacks the icon above the text, centered horizontally; false puts the icon left of
        // the text, centered vertically. The d12 spacer sits along whichever axis is used.
        if(isVerticalAlignment){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PreferenceItemIcon(painter, icon, backgroundColor, iconTint)
                Spacer(modifier = Modifier.height(AppDimensions.d12))
                PreferenceItemText(text)
            }
        }else{
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PreferenceItemIcon(painter, icon, backgroundColor, iconTint)
                Spacer(modifier = Modifier.width(AppDimensions.d12))
                PreferenceItemText(text)
            }
        }
    }
}

/**
 * Resource-id overload; colorResource reads the color during composition, so this has to be a
 * composable too. Its defaults are R.color ids, which differ from the theme defaults of the Color
 * overload.
 */
@Composable
fun PreferencesItem(
    painter: Painter? = null,
    icon: Int? = null,
    text: String,
    isVerticalAlignment: Boolean = true,
    backgroundColor: Int = R.color.news_faculty_icon_url_background,
    iconTint: Int = R.color.iconDashboard
){
    return PreferencesItem(
        painter = painter,
        icon = icon,
        text = text,
        isVerticalAlignment = isVerticalAlignment,
        backgroundColor = colorResource(id = backgroundColor),
        iconTint = colorResource(id = iconTint)
    )
}

@Composable
fun PreferenceItemIcon(painter: Painter? = null, icon: Int? = null, backgroundColor: Color, iconTint: Color){
    // The painter takes precedence over the icon id, and the whole body is passed as content to
    // CircleScaffold.
    CircleScaffold(
        content = {
            if(painter != null) {
                // Clip comes before background so the fill covers only the circle. Padding comes
                // after size, so the image is inset inside the d32 box while the background keeps
                // the full size. No tint is applied on this path, so iconTint is ignored.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(backgroundColor)
                        .size(AppDimensions.d32)
                        .padding(AppDimensions.d6),
                    alignment = Alignment.Center,
                )
            }else if(icon != null){
                // painterResource loads the drawable id, and unlike the Image branch this one
                // applies iconTint.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(backgroundColor)
                        .size(AppDimensions.d32)
                        .padding(AppDimensions.d6),
                    tint = iconTint,
                )
            }
        }
    )
}

/**
 * Resolves both color resource ids, then delegates to the Color overload.
 */
@Composable
fun PreferenceItemIcon(painter: Painter? = null, icon: Int? = null, backgroundColor: Int, iconTint: Int){
    PreferenceItemIcon(
        painter = painter,
        icon = icon,
        backgroundColor = colorResource(id = backgroundColor),
        iconTint = colorResource(id = iconTint)
    )
}

@Composable
fun PreferenceItemText(text: String){
    // The explicit Medium fontWeight is given alongside the style, and Text lets that parameter
    // override the style's weight. Center alignment affects labels that wrap onto several lines.
    Text(
        text = text,
        fontWeight = FontWeight.Medium,
        style = calvalorTypography.body2Medium,
        textAlign = TextAlign.Center
    )
}
