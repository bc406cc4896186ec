/*
 * Draws a caption as full-width, start-aligned text in the subtitle1Medium style.
 * NewsPersonalizationTextSection uses it for the heading of each section.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium

@Composable
fun NewsPersonalizationCaption(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = calvalorTypography.subtitle1Medium
    )
}
