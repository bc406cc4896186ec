/*
 * Stacks a left-aligned title above caller-supplied description content in a full-width,
 * top-arranged column with asymmetric theme padding.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium

@Composable
fun DescriptionText(title:String,
                    description: @Composable () -> Unit
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AppDimensions.d2,
                top = AppDimensions.d14,
                end = AppDimensions.d14,
                bottom= AppDimensions.d10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The title gets its own small padding on top of the column padding, nudging it slightly
        // inward.
        Text(
            text = title,
            modifier = Modifier.padding(AppDimensions.d2),
            textAlign = TextAlign.Left,
            style = AppTheme.typography.subtitle2Medium
        )
        // Any composable can fill this slot; it is emitted after the title, so it always appears
        // below it.
        description()
    }
}
