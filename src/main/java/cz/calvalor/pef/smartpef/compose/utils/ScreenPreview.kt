/*
 * Combines light and night-mode 360 by 720 dp previews with the screen-size set from
 * PreviewScreenSizes into one annotation for whole screens, grouped under SCREEN_GROUP.
 */
package cz.calvalor.pef.smartpef.compose.utils

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes

@Preview(
    group = SCREEN_GROUP,
    name = "LightTheme",
    showBackground = true,
    showSystemUi = true,
    heightDp = 720,
    widthDp = 360)
@Preview(
    group = SCREEN_GROUP,
    name = "DarkTheme",
    showBackground = true,
    showSystemUi = true,
    heightDp = 720,
    widthDp = 360,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@PreviewScreenSizes
annotation class ScreenPreview
