/*
 * Holds three composable text lambdas for the labels of a news post menu. Each lambda looks up its
 * string and the textMain color only when it is composed, not when the object is created. All
 * three share the same start padding, and they are stored as fields so callers can pass them in as
 * ready-made content.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

internal object ComposableSingletonsNewsMenuBottomSheetKt {
  /**
   * Start-only padding of d16 leaves a gap on the leading side alone, which is the right edge in
   * right-to-left layouts.
   */
  internal val removePostText: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.news_remove_post),
          modifier = Modifier.padding(start = AppDimensions.d16),
          color = colorResource(R.color.textMain)
      )
  }
  /**
   * Styled the same as removePostText and differs only in its string resource, so a style change
   * has to be made in all three lambdas.
   */
  internal val savePostText: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.news_save_post),
          modifier = Modifier.padding(start = AppDimensions.d16),
          color = colorResource(R.color.textMain)
      )
  }
  /**
   * Keep its padding and color in step with the other two labels.
   */
  internal val whyDisplayedText: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.news_why_displayed),
          modifier = Modifier.padding(start = AppDimensions.d16),
          color = colorResource(R.color.textMain)
      )
  }
}
