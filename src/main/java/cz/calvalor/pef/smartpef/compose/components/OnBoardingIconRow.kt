/*
 * Builds a full-width row by passing an icon and a string-resource label to IconText, with a
 * circular background behind the icon and fixed icon size and spacing.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The text argument has no default, so every caller must pass it; the icon falls back to the check
 * drawable.
 */
@Composable
fun OnBoardingIconRow(
    @StringRes text: Int,
    @DrawableRes icon: Int = R.drawable.ic_check
){
    // Padding is zero here, so the spacing around the row comes from the values passed to IconText
    // and from the caller's layout.
    IconText(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.d0),
        leadingIcon = icon,
        text = {
            Text(
                text = stringResource(id = text),
                style = CalvalorTypography.body2Normal
            )
        },
        circleBackground = true,
        iconSize = AppDimensions.d16,
        spaceWidth = AppDimensions.d32
    )
}
