package cz.calvalor.pef.smartpef.modules.settings.screens.support

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsLeadingIcon
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsRowText

/**
 * faqIcon, faqText, reportProblemIcon and reportProblemText pair up as a leading icon followed by row text: first the FAQ row, then the
 * problem-report row.
 */
object ComposableSingletonsSupportScreenKt {
  /**
   * Renders nothing.
   */
  internal val emptyTrailing: @Composable () -> Unit = {}

  internal val faqIcon: @Composable () -> Unit = {
    SettingsLeadingIcon(R.drawable.ic_question)
  }

  internal val faqText: @Composable () -> Unit = {
    SettingsRowText(R.string.intro_header_faq)
  }

  internal val reportProblemIcon: @Composable () -> Unit = {
    SettingsLeadingIcon(R.drawable.ic_warning_filled)
  }

  internal val reportProblemText: @Composable () -> Unit = {
    SettingsRowText(R.string.problems_button_report)
  }
}
