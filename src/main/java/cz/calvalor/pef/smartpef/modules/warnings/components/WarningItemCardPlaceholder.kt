/*
 * Lays out a static grey skeleton of a warning card. It has a header row with a round icon and two
 * short lines, then a wide image block, a title bar and two description lines. The card itself
 * sets only its outer padding, corner radius, background and zero elevation.
 */
package cz.calvalor.pef.smartpef.modules.warnings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Loading stand-in for one WarningCardItem: the same card with grey blocks where the header, image,
 * title and description go.
 */
@Composable
fun WarningItemCardPlaceholder() {
    // One colour and one d4 rounded shape serve every block, so changing either changes them all
    // together.
    val blockColor = colorResource(id = R.color.cardGray)
    val blockShape = RoundedCornerShape(AppDimensions.d4)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.d16, vertical = AppDimensions.d8),
        shape = RoundedCornerShape(AppDimensions.d16),
        backgroundColor = colorResource(id = R.color.cardBackground),
        elevation = AppDimensions.d0
    ) {
        Column(modifier = Modifier.padding(AppDimensions.d16)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The round d32 block stands for the header icon, and the two bars beside it, d160
                // and d80 wide, stand for its two text lines.
                Box(modifier = Modifier.size(AppDimensions.d32).background(blockColor, CircleShape))
                Column(modifier = Modifier.padding(start = AppDimensions.d12)) {
                    Box(modifier = Modifier.width(AppDimensions.d160).height(AppDimensions.d12).background(blockColor, blockShape))
                    Box(modifier = Modifier.padding(top = AppDimensions.d6).width(AppDimensions.d80).height(AppDimensions.d10).background(blockColor, blockShape))
                }
            }
            // In each block the top padding comes before the size and the background. The gap
            // above therefore stays uncoloured, and the grey area has exactly the given height.
            // Reversing the order would paint the gap grey too.
            Box(modifier = Modifier.padding(top = AppDimensions.d12).fillMaxWidth().height(AppDimensions.d120).background(blockColor, blockShape))
            Box(modifier = Modifier.padding(top = AppDimensions.d12).width(AppDimensions.d200).height(AppDimensions.d16).background(blockColor, blockShape))
            // The two full-width d12 bars stand for the description lines.
            Box(modifier = Modifier.padding(top = AppDimensions.d8).fillMaxWidth().height(AppDimensions.d12).background(blockColor, blockShape))
            Box(modifier = Modifier.padding(top = AppDimensions.d6).fillMaxWidth().height(AppDimensions.d12).background(blockColor, blockShape))
        }
    }
}
