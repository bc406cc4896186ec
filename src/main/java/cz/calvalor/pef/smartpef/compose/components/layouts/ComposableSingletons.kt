/*
 * Holds one shared composable lambda that draws a refresh icon, padded on its end, followed by the
 * reload label, so any button taking composable content can reuse it.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * As an object property, the lambda is built once and shared. The icon's null content description
 * leaves the label text as the only accessible name.
 */
internal object ComposableSingletons {
  // Content of the reload button: refresh icon followed by its label
  val reloadButtonContent: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.padding(end = AppDimensions.d8),
        painter = painterResource(id = R.drawable.ic_refresh),
        contentDescription = null,
    )
    Text(
        text = stringResource(id = R.string.button_reload),
    )
  }
}
