/*
 * Exposes one composable lambda, messageLabel, that draws the emergency_message_label string in
 * the textAlt colour with the captionMediumGrey style. As an object property it is built once and
 * reused on each composition.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

object ComposableSingletonsReportMessageTextFieldKt {
  internal val messageLabel: @Composable () -> Unit = {
      Text(
          text =  stringResource(R.string.emergency_message_label),
          color =  colorResource(R.color.textAlt),
          style = calvalorTypography.captionMediumGrey
      )
  }
}
