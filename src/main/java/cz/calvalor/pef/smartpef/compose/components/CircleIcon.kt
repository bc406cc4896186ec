/*
 * Draws a small round button holding a tinted icon, pushed in from the left by a fixed spacer.
 * Both colors are color resource ids that are resolved during composition, so callers pass R.color
 * values rather than Color objects. Clicks go straight to the caller's lambda.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun CircleIcon(icon: Int, backgroundColor: Int = R.color.news_back_button,
               iconColor: Int = R.color.iconControlReverse, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.Top) {
        Spacer(modifier = Modifier.width(AppDimensions.D16))

        // Zero content padding keeps the D16 icon from being shrunk inside the D32 circle by the
        // default button padding.
        Button(
            onClick = onClick,
            modifier = Modifier.size(AppDimensions.D32),
            shape = CircleShape, colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(backgroundColor)),
            contentPadding = PaddingValues(AppDimensions.D0)
        ) {
            // A null content description makes the icon decorative for accessibility, and the
            // button carries no other label.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(AppDimensions.D16),
                tint = colorResource(id = iconColor)
            )
        }
    }
}
