/*
 * Combines two Compose previews into one annotation: a light one and a night-mode one, each 200 by
 * 60 dp with background and system UI, both listed under COMPONENT_GROUP.
 */
package cz.calvalor.pef.smartpef.compose.utils

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    group = COMPONENT_GROUP,
    name = "LightTheme",
    showBackground = true,
    showSystemUi = true,
    heightDp = 60,
    widthDp = 200)
@Preview(
    group = COMPONENT_GROUP,
    name = "DarkTheme",
    showBackground = true,
    showSystemUi = true,
    heightDp = 60,
    widthDp = 200,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
annotation class ComponentPreview
