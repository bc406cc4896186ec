/*
 * Draw callback that fills a circle in the given color at DrawScope's default center and radius.
 */
package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class EmergencyMessageCardRedCircle(
    private val redColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(color = redColor)
    }
}
