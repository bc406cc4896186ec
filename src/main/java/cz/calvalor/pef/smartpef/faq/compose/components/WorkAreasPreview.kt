package cz.calvalor.pef.smartpef.faq.compose.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Light preview of a work-area component (FAQ placeholders) in a phone-sized frame.
 */
@Preview(
    name = "LightTheme",
    showBackground = true,
    heightDp = 640,
    widthDp = 360)
annotation class WorkAreasPreview

/**
 * Dark preview of a work-area component (FAQ placeholders) in a phone-sized frame.
 */
@Preview(
    name = "DarkTheme",
    showBackground = true,
    heightDp = 640,
    widthDp = 360,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL)
annotation class WorkAreasPreviewDark
