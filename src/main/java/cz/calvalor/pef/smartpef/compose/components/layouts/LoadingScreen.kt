/*
 * Shows a full-screen loading state: a column filling the screen with the app background, centring
 * a 50 dp primary-coloured spinner both ways. Two previews render it in default and night UI
 * modes.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import cz.calvalor.pef.smartpef.R

/**
 * LoadingScreen
 *
 * Main component for loading indication
 */

@Composable
fun LoadingScreen() {
    // Unlike LoadingPlaceholder, it takes no modifier and does not scroll, so callers cannot
    // resize or reposition it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appBackground)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit 50 dp size and 5 dp stroke replace the indicator's defaults.
        CircularProgressIndicator(
            modifier = Modifier
                .size(50.dp),
            color = colorResource(id = R.color.colorPrimary),
            strokeWidth = 5.dp
        )
    }
}

@Preview(name = "LoadingScreenPreview")
@Composable
fun LoadingScreenPreview() {
    LoadingScreen()
}
/**
 * With night mode set, colorResource picks night-qualified colour values where they exist, and
 * showBackground draws a preview background.
 */
@Preview(name = "LoadingScreenPreviewDark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
fun LoadingScreenPreviewDark() {
    LoadingScreen()
}
