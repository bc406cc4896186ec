/*
 * Draws a full-width, fixed-height outlined sign-out button whose border, content and label all
 * use the login_error color over an appBackground fill. The caller supplies only the click handler
 * and may replace the label text; the button keeps no state of its own.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The default label is looked up with stringResource when the caller omits text. This works
 * because a composable's default arguments are evaluated during composition.
 */
@Composable
fun SignOutButton(
    onClick: () -> Unit,
    text: String = stringResource(id = R.string.sign_out_button)
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimensions.d48),
        shape = RoundedCornerShape(AppDimensions.d12),
        border = BorderStroke(AppDimensions.d2, colorResource(R.color.login_error)),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = colorResource(R.color.appBackground),
            contentColor = colorResource(R.color.login_error)
        )
    ) {
        // The label sets its color directly, so changing contentColor above alone does not recolor
        // the text.
        Text(
            text = text,
            color = colorResource(R.color.login_error),
            style = calvalorTypography.button,
            textAlign = TextAlign.Center
        )
    }
}
