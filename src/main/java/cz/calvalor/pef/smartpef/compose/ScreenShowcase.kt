package cz.calvalor.pef.smartpef.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Preview frame of a screen: the app theme over the app background.
 */
@Composable
fun ScreenShowcase(content: @Composable () -> Unit) {
    AppTheme {
        Surface(color = colorResource(id = R.color.appBackground)) {
            content()
        }
    }
}
