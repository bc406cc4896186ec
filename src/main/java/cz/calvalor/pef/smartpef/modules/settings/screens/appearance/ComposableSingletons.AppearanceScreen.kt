/*
 * Holds shared composable lambdas for the appearance settings: one passes the system-setting
 * string resource to RadioButtonText, two render nothing.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.appearance

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.RadioButtonText

internal val systemSettingLabel: @Composable () -> Unit = {
    RadioButtonText(R.string.settings_system_setting)
}
internal val emptyLabel: @Composable () -> Unit = { }
internal val emptyContent: @Composable () -> Unit = { }
