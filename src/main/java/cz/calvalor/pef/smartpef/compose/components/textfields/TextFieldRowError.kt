/*
 * Renders the error line shown under a text field: an optional tinted icon followed by a caption.
 * The overload that takes a string resource id resolves it and delegates to the overload that
 * takes a String, which does all the layout. When hasFixSize is true the row is always composed
 * and its text is blanked without an error, so its space stays reserved. When it is false, nothing
 * is emitted unless isError is set.
 */
package cz.calvalor.pef.smartpef.compose.components.textfields

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionNormal
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun TextFieldRowError(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int = R.drawable.ic_error_filled,
    @ColorRes
    color: Int = R.color.login_error,
    isError: Boolean = false,
    hasFixSize: Boolean = true,
    @StringRes
    text: Int
) {
    // Resolves the resource id during composition and forwards every other argument by position,
    // which relies on both overloads listing their parameters in the same order.
    TextFieldRowError(modifier = modifier, icon, color, isError, hasFixSize, stringResource(text))
}

@Composable
fun TextFieldRowError(
    modifier: Modifier = Modifier,
    @DrawableRes
    icon: Int = R.drawable.ic_error_filled,
    @ColorRes
    color: Int = R.color.login_error,
    isError: Boolean = false,
    hasFixSize: Boolean = true,
    text: String
) {
    if (hasFixSize) {
        // The row stays in the layout even without an error, so its space is always reserved.
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without an error the icon is left out, so the reserved height comes only from the
            // empty caption line.
            if (isError) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimensions.d10),
                    tint = colorResource(id = color)
                )
            }
            // Passing an empty string instead of skipping the Text keeps the caption's line height
            // in the layout.
            Text(
                text = if (isError) text else "",
                modifier = Modifier.padding(start = AppDimensions.d5),
                color = colorResource(id = R.color.login_error),
                style = calvalorTypography.captionNormal
            )
        }
    } else {
        // Nothing is composed here when there is no error, so any content below moves up.
        if (isError) {
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimensions.d10),
                    tint = colorResource(id = color)
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(start = AppDimensions.d5),
                    color = colorResource(id = R.color.login_error),
                    style = calvalorTypography.captionNormal
                )
            }
        }
    }
}
