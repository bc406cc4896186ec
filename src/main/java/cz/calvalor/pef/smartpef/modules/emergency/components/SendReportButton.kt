/*
 * Draws a full-width rounded button in the login_error colour with a white label, and while
 * loading it shows a small white spinner before the label and blocks clicks.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun SendReportButton(
    modifier: Modifier = Modifier,
    buttonEnabled: Boolean = true,
    text: String,
    isLoading: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(
        vertical = AppDimensions.d16
    ),
    elevation: ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = AppDimensions.d0
    ),
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(AppDimensions.d12)
    // Disabled colours are the enabled ones at half alpha, so the button also fades while loading,
    // because loading forces enabled to false.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(R.color.login_error),
        contentColor = colorResource(R.color.white),
        disabledBackgroundColor = colorResource(R.color.login_error).copy(alpha = 0.5f),
        disabledContentColor = colorResource(R.color.white).copy(alpha = 0.5f)
    )
    // Padding comes before height in the modifier chain, so the 48 height applies inside the
    // padding; with the default 16 vertical padding the whole thing takes 16 + 48 + 16 = 80 in
    // height.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .height(AppDimensions.d48),
        enabled = buttonEnabled && !isLoading,
        elevation = elevation,
        shape = shape,
        colors = colors
    ) {
        // The row centres its content as a group, so the label shifts sideways when the spinner
        // appears instead of staying put.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // While loading, the spinner (16) plus the spacer (8) add 24 to the content width
            // ahead of the label.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(AppDimensions.d16),
                    color = colorResource(R.color.white),
                    strokeWidth = AppDimensions.d2
                )
                Spacer(modifier = Modifier.width(AppDimensions.d8))
            }
            Text(text = text, style = calvalorTypography.button)
        }
    }
}
