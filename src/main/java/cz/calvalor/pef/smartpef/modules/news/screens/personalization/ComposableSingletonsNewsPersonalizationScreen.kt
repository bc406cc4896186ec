package cz.calvalor.pef.smartpef.modules.news.screens.personalization

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Upper-cased "go to settings" label shown inside the settings button.
 */
internal val goToSettingsButtonText: @Composable () -> Unit = {
    Text(
        text = stringResource(
            id = R.string.go_to_settings
        ).uppercase(),
        style = calvalorTypography.button,
        modifier = Modifier.padding(AppDimensions.D8)

    )
}
