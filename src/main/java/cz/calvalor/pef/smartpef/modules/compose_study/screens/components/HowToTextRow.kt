/*
 * Stacks a title above its body text in a top-start column, with the title in primary color and
 * medium subtitle style, the body in normal color and a smaller subtitle style, and a fixed gap
 * between them.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

@Composable
fun HowToTextRow(title: String, text: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle1Medium
        )


        // This spacer is the only gap between the two texts, because the column's Top arrangement
        // adds no spacing of its own.
        Spacer(modifier = Modifier.height(AppDimensions.d8))


        Text(
            text = text,
            color = AppTheme.colors.textNormal,
            style = AppTheme.typography.subtitle2
        )
    }
}
