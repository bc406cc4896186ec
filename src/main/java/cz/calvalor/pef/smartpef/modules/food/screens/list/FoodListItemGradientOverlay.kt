/*
 * Fades the drawn content out toward its bottom edge by drawing the content first and then masking
 * it with a gradient rectangle.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal object FoodListItemGradientOverlay : (ContentDrawScope) -> Unit {
    override fun invoke(drawWithContent: ContentDrawScope) {
        drawWithContent.drawContent()
        // DstOut erases content by the gradient's alpha, so white only supplies opacity; at height
        // 100, content stays intact above y=30 and is gone at y=100.
        drawWithContent.drawRect(
            brush = Brush.verticalGradient(listOf(
                Color.Transparent,
                Color.Companion.White,
            ), startY = drawWithContent.size.height*0.3f, endY = drawWithContent.size.height),
            blendMode = BlendMode.DstOut
        )
    }
}
