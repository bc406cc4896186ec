/*
 * Links a SnackbarHostState to CustomSnackBar, so the styled snackbar shows whenever the state
 * holds a current snackbar.
 */
package cz.calvalor.pef.smartpef.compose.components.snackBar

import androidx.annotation.DrawableRes
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R

@Composable
fun CustomSnackBarHost(
    hostState: SnackbarHostState,
    message: String,
    iconTint: Color = colorResource(id = R.color.colorPrimary),
    @DrawableRes
    icon: Int = R.drawable.ic_checked_checkbox,
    action: @Composable () -> Unit = {}
)
{
    SnackbarHost(hostState = hostState) {
        // The content lambda never reads the snackbar data it receives: the text comes from this
        // function's message parameter, and the container is always dark gray.
        CustomSnackBar(
            drawableRes = icon,
            iconTint = iconTint,
            message = message,
            containerColor = colorResource(id = R.color.darkGray),
            action = action
        )
    }
}
