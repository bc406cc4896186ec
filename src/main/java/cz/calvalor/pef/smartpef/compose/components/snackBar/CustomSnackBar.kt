/*
 * Draws one snackbar: a Material Snackbar whose content row puts a tinted drawable icon before a
 * message in white body text, with an optional action slot. Colors come from parameters or color
 * resources, and spacing comes from AppDimensions.
 */
package cz.calvalor.pef.smartpef.compose.components.snackBar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalWhite
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Only lays the snackbar out, so showing and hiding it is left to a caller such as a SnackbarHost.
 */
@Composable
fun CustomSnackBar(
    @DrawableRes
    drawableRes: Int,
    iconTint: Color = colorResource(id = R.color.colorPrimary),
    message: String,
    containerColor: Color = Color.Black,
    action: @Composable () -> Unit = {}
)
{
    // The action composable goes into the Snackbar's own action slot, not into the row, so it is
    // placed apart from the icon and text.
    Snackbar (
        modifier = Modifier.padding(AppDimensions.d16),
        action = action,
        backgroundColor = containerColor
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description and gets its own dark gray background, the same
            // color CustomSnackBarHost uses for the container.
            Icon(
                painter = painterResource(id = drawableRes),
                contentDescription = null,
                modifier = Modifier
                    .background(colorResource(id = R.color.darkGray))
                    .padding(horizontal = AppDimensions.d18),
                tint = iconTint
            )
            Text(
                text = message,
                style = calvalorTypography.body2NormalWhite
            )
        }
    }
}
