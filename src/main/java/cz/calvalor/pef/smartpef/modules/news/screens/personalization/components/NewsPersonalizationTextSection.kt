/*
 * Draws one block of the personalization screen: a caption and a gray description, both looked up
 * from string resource ids, then an AppDimensions.D16 spacer that separates it from the next
 * stacked block.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun NewsPersonalizationTextSection(
    caption: Int,
    description: Int,
) {
    NewsPersonalizationCaption(text = stringResource(id = caption))
    Text(
        text = stringResource(id = description),
        style = calvalorTypography.body2NormalGray
    )
    Spacer(modifier = Modifier.height(AppDimensions.D16))
}
