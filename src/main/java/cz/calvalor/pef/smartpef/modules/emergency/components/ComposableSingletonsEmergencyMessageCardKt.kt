/*
 * Holds two composable lambdas for the badge on an emergency message card. Both render a single
 * Text in the captionMediumNoColor style, padded by AppDimensions.D12 horizontally and D6
 * vertically. They differ only in their string resource and colour resource. Because they are
 * object properties, each lambda is created once and the same instance is reused.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumNoColor
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

object ComposableSingletonsEmergencyMessageCardKt {
  /**
   * Badge that shows the warning_new string in the state_indicator_text_color colour.
   */
  internal val newMessageBadge: @Composable () -> Unit = {
      val modifier: Modifier = Modifier.padding(horizontal = AppDimensions.D12, vertical = AppDimensions.D6)
      Text(
          text =  stringResource(R.string.warning_new),
          modifier = modifier,
          color =  colorResource(R.color.state_indicator_text_color),
          style = calvalorTypography.captionMediumNoColor
      )
  }

  /**
   * Counterpart badge that uses warning_seen and textAlt, so only the wording and colour tell the
   * two states apart.
   */
  internal val seenMessageBadge: @Composable () -> Unit = {
      val modifier: Modifier = Modifier.padding(horizontal = AppDimensions.D12, vertical = AppDimensions.D6)
      Text(
          text =  stringResource(R.string.warning_seen),
          modifier = modifier,
          color =  colorResource(R.color.textAlt),
          style = calvalorTypography.captionMediumNoColor
      )
  }
}
