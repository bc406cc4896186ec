/*
 * Keeps one composable lambda that draws a vertical-dots icon as a value, so callers can pass the
 * same lambda instance instead of building a new one.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

internal object ComposableSingletonsNewsCardKt {
  /**
   * Padding of AppDimensions.d16 on every side enlarges the icon's area beyond the drawable, and
   * the tint recolors it with whiteBackground.
   */
  internal val moreIcon: @Composable () -> Unit = {
      Icon(
          painter = painterResource(R.drawable.ic_more_vert),
          contentDescription = "",
          modifier = Modifier.padding(AppDimensions.d16),
          tint = colorResource(R.color.whiteBackground)
      )
  }
}
