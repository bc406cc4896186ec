/*
 * Draws a row holding one icon button, tinted with the calvalorRed colour resource, whose tap is
 * handed to the given warnings navigation router to open the warnings settings.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter

@Composable
fun WarningsActions(
    navigation: IWarningsNavigationRouter
) {
    Row(modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The click only calls the router, and which screen opens and how the back stack changes
        // is left to the IWarningsNavigationRouter implementation passed in.
        IconButton(onClick = { navigation.navigateToWarningsSettings() }) {
            // The accessibility description reuses the icon's own name string rather than a string
            // resource, so it is not localized.
            Icon(Icons.Default.Build, contentDescription = Icons.Default.Build.name, tint = colorResource(id = R.color.calvalorRed))
        }
    }
}
